/*
 * Shows the in-app items the user does not own yet and starts a purchase when one is tapped.
 * onCreateView asks the activity for the list, hides every row, and then shows only the rows whose
 * id string matches an entry, filling in that entry's price. An empty or missing list shows the
 * error panel with a nothing-to-buy message instead. Taps hand the matching id string from
 * resources to the activity.
 */
package app.map;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.b.a.a.a.h;

import java.util.List;

import net.mivira.android.takemeback.R;
import net.mivira.android.takemeback.activity.MainActivity;

public class PurchaseFragment extends Fragment implements View.OnClickListener {

    private LinearLayout progressLayout;
    private LinearLayout errorLayout;
    private LinearLayout adLayout;
    private LinearLayout markersLayout;
    
    private TextView adNameView;
    private TextView adPriceView;
    private TextView markersNameView;
    private TextView markersPriceView;
    private TextView errorText;
    
    /**
     * Filled once in onCreateView; it is only read there.
     */
    private List<h> products;

    public PurchaseFragment() {
    }



    @Override
    public void onClick(View v) {
        // The row layouts themselves are the click targets, so the row ids double as button ids.
        switch (v.getId()) {
            case R.id.purchase_ad:
                ((MainActivity)getActivity()).purchaseProduct(getString(R.string.disable_ad_id));
                break;
            case R.id.purchase_markers:
                ((MainActivity)getActivity()).purchaseProduct(getString(R.string.markers100_id));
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
        View rootView = inflater.inflate(R.layout.fragment_purchase, container, false);

        progressLayout =  rootView.findViewById(R.id.purchase_progress);
        errorLayout = rootView.findViewById(R.id.purchase_error);
        adLayout = rootView.findViewById(R.id.purchase_ad);
        markersLayout = rootView.findViewById(R.id.purchase_markers);

        adLayout.setOnClickListener(this);
        markersLayout.setOnClickListener(this);
        
        adNameView = rootView.findViewById(R.id.purchase_ad_name);
        adPriceView = rootView.findViewById(R.id.purchase_ad_price);
        markersNameView = rootView.findViewById(R.id.purchase_markers_name);
        markersPriceView = rootView.findViewById(R.id.purchase_markers_price);
        errorText = rootView.findViewById(R.id.purchase_error_text);

        // Rows start hidden so that only items found in the list appear. The progress panel stays
        // hidden throughout.
        progressLayout.setVisibility(View.GONE);
        adLayout.setVisibility(View.GONE);
        markersLayout.setVisibility(View.GONE);

        // The fragment passes itself to the activity along with the request.
        products = ((MainActivity)getActivity()).getUnownedProducts(this);


        // Null and empty are handled alike.
        if(products == null || products.isEmpty()) {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(getString(R.string.nothing_to_buy));
        } else {
            errorLayout.setVisibility(View.GONE);
            // Each entry's b field is matched case-insensitively against both ids, and its p field
            // goes into that row's price view. Entries matching neither id are only logged. If two
            // entries match the same id, the later price wins.
            for(h p: products) {
                Log.e("PurchaseFragment", p.toString());

                if(p.b.equalsIgnoreCase(getString(R.string.disable_ad_id))) {
                    adLayout.setVisibility(View.VISIBLE);
                    adPriceView.setText(p.p);
                }

                if(p.b.equalsIgnoreCase(getString(R.string.markers100_id))) {
                    markersLayout.setVisibility(View.VISIBLE);
                    markersPriceView.setText(p.p);
                }

            }
        }


        return rootView;
    }


}
