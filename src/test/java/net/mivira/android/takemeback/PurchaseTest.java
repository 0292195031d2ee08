/*
 * Opens the purchase screen from the main menu's settings button and checks which products it
 * offers. It also checks how owned products change the ad bar and the marker limit at launch. The
 * c_2.list and c_2.own calls are made before launch so that the activity finds them as it starts.
 */
package net.mivira.android.takemeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.manager.MarkerManager;
import app.map.PurchaseFragment;
import b.b.a.a.a.c_2;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The purchase screen and owned products. */
public class PurchaseTest extends AppTestBase {

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nothingListedShowsNothingToBuy() {
        launch(false);
        click(R.id.main_settings);
        idle(10);
        // With nothing listed, the screen shows only its error with the nothing_to_buy text and
        // hides both product rows.
        assertEquals(View.VISIBLE, visibility(R.id.purchase_error));
        assertEquals(app.getString(R.string.nothing_to_buy), text(R.id.purchase_error_text));
        assertEquals(View.GONE, visibility(R.id.purchase_ad));
        assertEquals(View.GONE, visibility(R.id.purchase_markers));
    }

    @Test
    public void listsOnlyUnownedProductsAndTapStartsAnUnpaidPurchase() {
        c_2.list(app.getString(R.string.disable_ad_id), "€1");
        c_2.list(app.getString(R.string.markers100_id), "€2");
        c_2.own(app.getString(R.string.markers100_id));
        launch(false);
        click(R.id.main_settings);
        idle(10);
        assertEquals(View.GONE, visibility(R.id.purchase_error));
        assertEquals(View.VISIBLE, visibility(R.id.purchase_ad));
        assertEquals("€1", text(R.id.purchase_ad_price));
        // The markers product is owned, so only the unowned ad product shows, with its listed
        // price.
        assertEquals(View.GONE, visibility(R.id.purchase_markers));

        click(R.id.purchase_ad);
        // The tap ends in a billing error logged under the MainActivity tag with the no-store
        // code. The ad bar stays visible and the screen stays on the purchase fragment.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.equals("Billing Error:" + c_2.ERROR_NO_STORE)));
        assertTrue(MarkerManager.getInstance(app).hasPurchases());
        assertEquals(View.VISIBLE, visibility(R.id.adv_layout));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.main_fragment_holder) instanceof PurchaseFragment);
    }

    @Test
    public void ownedProductsHideTheAdAndRaiseTheMarkerLimit() {
        for (int i = 1; i <= 10; i++) {
            storeMarker(i, "m" + i, 0, 52.0, 4.0);
        }
        // Ten stored markers reach the free limit, so adding is refused before the products are
        // owned.
        assertEquals(false, MarkerManager.getInstance(app).canAddMarker());
        c_2.own(app.getString(R.string.disable_ad_id));
        c_2.own(app.getString(R.string.markers100_id));
        launch(false);
        // After launch with both products owned, the ad bar is hidden and the ten stored markers
        // no longer block adding.
        assertEquals(View.GONE, visibility(R.id.adv_layout));
        assertTrue(MarkerManager.getInstance(app).canAddMarker());
    }
}
