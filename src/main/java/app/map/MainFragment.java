/*
 * Main menu with four buttons, all handled by onClick. The radar button needs at least one stored
 * marker and a known location from the activity. Adding a marker needs MarkerManager's permission
 * and a location. The map opens without checks, and settings opens the purchase screen. Each
 * screen replaces the content of main_fragment_holder and is pushed on the back stack under
 * "main", so back returns here.
 */
package app.map;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

import app.database.MarkerDatabase;
import app.dialog.AddMarkerDialog;
import app.model.MapMarker;
import app.model.SelectableMarker;
import app.manager.MarkerManager;
import net.mivira.android.takemeback.R;
import net.mivira.android.takemeback.activity.MainActivity;
import net.mivira.android.takemeback.view.MarkerMenuItem;

public class MainFragment extends Fragment implements View.OnClickListener {


    public MainFragment() {
    }


    /**
     * The back-stack entry lets back return to the menu. The local name radarFragment holds a
     * PurchaseFragment.
     */
    private void openPurchaseScreen() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        PurchaseFragment radarFragment = new PurchaseFragment();
        transaction.replace(R.id.main_fragment_holder, radarFragment).addToBackStack("main").commit();
    }

    @Override
    public void onClick(View view) {

        FragmentTransaction transaction;


        // Cases match the ids wired in onCreateView; clicks from any other id do nothing.
        switch (view.getId()) {
            case R.id.main_radar:
                // The database is asked for markers under the MULTI colour value. A null result is
                // treated the same as an empty one.
                List<SelectableMarker> markers = MarkerDatabase.getInstance(getActivity()).getMarkersByColor(MarkerMenuItem.MarkerColor.MULTI);

                if(markers == null || markers.isEmpty()) {
                    MainActivity.showWarningFor(getActivity(), getResources().getString(R.string.no_markers_added_yet), Toast.LENGTH_SHORT);
                } else {
                    // The radar is opened only once the activity holds a fix; otherwise the user
                    // is asked to wait for GPS.
                    if(((MainActivity)getActivity()).location != null) {
                        transaction = getFragmentManager().beginTransaction();
                        BaseRadarFragment radarFragment = new RadarFragment();
                        transaction.replace(R.id.main_fragment_holder, radarFragment).addToBackStack("main").commit();
                    } else {
                        MainActivity.showWarningFor(getActivity(), getResources().getString(R.string.wait_gps), Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.main_add_marker:
                // The capacity check runs before the location check, so with both failing only the
                // max-count warning appears.
                if(MarkerManager.getInstance(getActivity()).canAddMarker()) {
                    if(((MainActivity)getActivity()).location != null) {
                        // The new marker takes the current location; the dialog is left to do the
                        // rest with it.
                        MapMarker marker = new MapMarker(((MainActivity)getActivity()).location);
                        Dialog dialog = new AddMarkerDialog(getActivity(), marker);
                        // A transparent window background leaves only the dialog layout's own
                        // drawing visible, centred on screen.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        dialog.show();
                    } else {
                        MainActivity.showWarningFor(getActivity(), getResources().getString(R.string.wait_gps), Toast.LENGTH_SHORT);
                    }
                } else {
                    MainActivity.showWarningFor(getActivity(), getResources().getString(R.string.max_count_reached), Toast.LENGTH_SHORT);
                }
                break;
            case R.id.main_map:
                transaction = getFragmentManager().beginTransaction();
                // Unlike the radar, this opens even with no markers or no fix.
                BaseRadarFragment mapFragment = new MarkersMapFragment();
                transaction.replace(R.id.main_fragment_holder, mapFragment).addToBackStack("main").commit();
                break;
            case R.id.main_settings:
                openPurchaseScreen();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        // This fragment is the single listener for all four buttons, so each id here needs a
        // matching case in onClick.
        rootView.findViewById(R.id.main_add_marker).setOnClickListener(this);
        rootView.findViewById(R.id.main_map).setOnClickListener(this);
        rootView.findViewById(R.id.main_radar).setOnClickListener(this);
        rootView.findViewById(R.id.main_settings).setOnClickListener(this);


        return rootView;
    }


}
