/*
 * Abstract base for screens that show the user's location against the selected markers, with a
 * slide-out side menu. setupViews must run once the view exists: it wires the drawer, loads the
 * selected markers, takes the activity's location if none has arrived yet, then calls the
 * subclass's refreshMarkers and rebuildMarkerViews. Later fixes arrive through onLocationReceived.
 * validateLocation warns about stale or inaccurate fixes and re-posts itself every 60 s on the
 * side menu view. Dragging the drawer shut copies the side menu's marker list into markers.
 */
package app.map;

import android.app.Fragment;
import android.location.Location;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.model.MapMarker;
import app.model.SelectableMarker;
import app.model.SelectedMarkers;
import net.mivira.android.takemeback.R;
import net.mivira.android.takemeback.activity.MainActivity;
import net.mivira.android.takemeback.view.SideMenu;

public abstract class BaseRadarFragment extends Fragment implements MainActivity.LocationCallback {

    DrawerLayout drawerLayout;
    LinearLayout drawerPane;
    private SideMenu sideMenu;

    Location location;
    /**
     * Shared with subclasses, which read it directly. Its contents are replaced in place by
     * loadMarkers and setMarkers, but the list object itself is never reassigned.
     */
    List<MapMarker> markers;
    /**
     * Set from the drawer's slide offset rather than from open/close events. It lets onDrawerSlide
     * act once per crossing of the 50 px mark.
     */
    boolean drawerOpen;

    /**
     * One instance is kept so that removeCallbacks can cancel the pending run before a new one is
     * posted.
     */
    LocationRefresher locationRefresher;

    public BaseRadarFragment() {
        this.markers = new ArrayList<MapMarker>();
        this.drawerOpen = false;

        locationRefresher = new LocationRefresher();
    }


    @Override
    public void onLocationReceived(Location location) {
        // The field is stored first because refreshMarkers in the subclass reads this.location
        // rather than the argument.
        this.location = location;
        validateLocation(location);
        refreshMarkers();
    }


    abstract void rebuildMarkerViews();
    abstract void refreshMarkers();


    void setupViews(View rootView) {

        sideMenu = rootView.findViewById(R.id.view_side_menu);
        sideMenu.setActivity(getActivity());

        drawerPane = rootView.findViewById(R.id.drawerPane);
        drawerLayout = rootView.findViewById(R.id.drawer_layout);
        // Starting closed keeps the view in step with drawerOpen being false.
        drawerLayout.closeDrawer(drawerPane);

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, 0, 0) {

            @Override
            public void onDrawerStateChanged(int newState) {
                drawerPane.bringToFront();
                drawerLayout.requestLayout();
                super.onDrawerStateChanged(newState);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // slideOffset runs from 0 to 1, so this is how many pixels are showing. For
                // example, width 300 at offset 0.2 gives 60, which is over 50 and counts as open.
                // The first crossing reloads the side menu; dropping back to 50 or less after
                // being open pushes the side menu's list into markers.
                float slideX = drawerPane.getWidth() * slideOffset;
                if (slideX > 50) {
                    if(!drawerOpen) {
                        sideMenu.loadMarkers();         //Update sideMenu on opening the drawer
                        sideMenu.refresh();
                    }
                    drawerOpen = true;
                } else {
                    if(drawerOpen)
                        setMarkers(sideMenu.getMarkerList());
                    drawerOpen = false;
                }
                drawerLayout.bringChildToFront(drawerView);
                drawerLayout.requestLayout();

                super.onDrawerSlide(drawerView, slideOffset);
            }
        };

        drawerLayout.setDrawerListener(drawerToggle);
        drawerLayout.setVisibility(View.VISIBLE);
        drawerPane.setVisibility(View.VISIBLE);
        
        // Must come before refreshMarkers and rebuildMarkerViews below, which both read markers.
        loadMarkers();  //Load selected markers

        // A fix already delivered through onLocationReceived is kept. Otherwise the activity's
        // location is used, which may still be null.
        if(location == null) {
            location = ((MainActivity)getActivity()).location;
            validateLocation(location);
        }
        sideMenu.setLocation(location);
        refreshMarkers();
        rebuildMarkerViews();
    }

    /**
     * Copies into the existing list so the subclass's reference stays valid, then recomputes
     * distances and recreates the marker views. addAll compiles only because SelectableMarker is a
     * MapMarker.
     */
    void setMarkers(List<SelectableMarker> markers) {
        this.markers.clear();
        this.markers.addAll(markers);



        refreshMarkers();
        rebuildMarkerViews();
    }

    void validateLocation(Location location) {

        // When detached, getActivity and getResources are not usable, so only the rescheduling
        // below runs. A fix counts as expired when its time is more than 60 000 ms before now; for
        // example, a fix 90 s old warns. Otherwise, an accuracy radius above 15 m warns. Only one
        // warning is shown per call.
        if(isAdded() && location != null) {
            long curTime = Calendar.getInstance().getTimeInMillis() - (long) 60 * 1000;
            if (location.getTime() < curTime) {
                MainActivity.showWarningFor(getActivity(), getResources().getString(R.string.location_data_expired), Toast.LENGTH_LONG);
            } else if (location.getAccuracy() > 15f) {
                MainActivity.showWarningFor(getActivity(), getResources().getString(R.string.location_not_accurate), Toast.LENGTH_LONG);
            }
        }

        // Removing first keeps at most one run pending, so each new fix restarts the 60 s wait
        // instead of adding another loop.
        sideMenu.removeCallbacks(locationRefresher);
        sideMenu.postDelayed(locationRefresher, 60000);     //Loop for location checking every minute
    }

    @Override
    public void onDestroyView() {
        // The minute loop ends with the view it is posted on.
        sideMenu.removeCallbacks(locationRefresher);
        super.onDestroyView();
    }

    /**
     * Returns whether a close was actually requested, so a caller can tell if the back press was
     * used up.
     */
    public boolean closeDrawerIfOpen() {
        if(drawerOpen) {
            drawerLayout.closeDrawer(drawerPane);
            drawerLayout.clearFocus();
            return true;
        }
        return false;
    }

    /**
     * Keeps only entries whose selected flag is set, dropping the rest of what SelectedMarkers
     * returns.
     */
    void loadMarkers() {
        markers.clear();
        List<SelectableMarker> allMarkers = SelectedMarkers.getInstance(getActivity()).loadMarkers();
        for(SelectableMarker m: allMarkers) {
            if(m.selected)
                markers.add(m);
        }
    }


    private class LocationRefresher implements Runnable {
        @Override
        public void run() {
            // Reads the field at run time, so it always checks the latest fix, not the one current
            // when it was posted.
            validateLocation(location);
        }
    }

}
