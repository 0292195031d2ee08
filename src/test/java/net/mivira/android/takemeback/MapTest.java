/*
 * Tests the map screen. Markers come from the database or from the add flow, and pins are found in
 * the map view by a content description equal to the marker id. The tests check which pins appear,
 * where the camera centres, and that the add button looks up the camera's address through the
 * local geocoding server. They also check that saving a marker stores, selects and pins it, and
 * cover a look-up that ends after the map has closed and the GPS-off toast.
 */
package net.mivira.android.takemeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.database.MarkerDatabase;
import app.dialog.AddMarkerDialog;
import app.manager.MarkerManager;
import app.map.MarkersMapFragment;
import app.model.MapMarker;
import app.model.SelectedMarkers;
import net.mivira.android.takemeback.view.MarkerMenuItem;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The map screen, its pins, camera and the add-marker popup. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest extends AppTestBase {

    private MapFragment mapFragment;

    private void openMap() {
        click(R.id.main_map);
        idle(100);
        Fragment screen = activity.getFragmentManager().findFragmentById(R.id.main_fragment_holder);
        assertTrue(screen instanceof MarkersMapFragment);
        // The map fragment sits in MarkersMapFragment's child fragment manager, not the
        // activity's.
        mapFragment = (MapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map_fragment);
    }

    private LatLng camera() {
        GoogleMap[] map = new GoogleMap[1];
        // map[0] is read right after the call, so this relies on the callback running inside
        // getMapAsync.
        mapFragment.getMapAsync(m -> map[0] = m);
        return map[0].getCameraPosition().target;
    }

    private List<View> pins(String markerId) {
        ArrayList<View> found = new ArrayList<>();
        mapFragment.getView().findViewsWithText(found, markerId, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found;
    }

    /**
     * True when any pixel of the pin's bitmap is not fully transparent, meaning an icon was
     * actually drawn.
     */
    private static boolean shows(View pin) {
        Bitmap icon = ((BitmapDrawable) ((ImageView) pin).getDrawable()).getBitmap();
        for (int x = 0; x < icon.getWidth(); x++) {
            for (int y = 0; y < icon.getHeight(); y++) {
                if (Color.alpha(icon.getPixel(x, y)) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void assertAt(double latitude, double longitude, LatLng point) {
        assertEquals(latitude, point.latitude, 1e-9);
        assertEquals(longitude, point.longitude, 1e-9);
    }

    @Test
    public void mapPinsSelectedMarkersFitsCameraAndPinOpensEditor() {
        storeMarker(1, "North", 2, 52.01, 4.0);
        storeMarker(2, "East", 3, 52.0, 4.02);
        storeMarker(3, "Hidden", 4, 52.0, 4.01);
        // Only markers 1 and 2 are selected, so marker 3 is stored but must get no pin.
        MarkerManager.getInstance(app).saveSelectedIds(new HashSet<>(Arrays.asList(1L, 2L)));
        launch(false);
        fix(51.99, 3.99, 5, 0);
        openMap();
        assertEquals(1, pins("1").size());
        assertEquals(1, pins("2").size());
        assertEquals(0, pins("3").size());
        assertTrue(shows(pins("1").get(0)));
        // The camera centres on the bounds of the selected markers and the fix: latitudes 51.99 to
        // 52.01 give 52.0, and longitudes 3.99 to 4.02 give 4.005.
        assertAt(52.0, 4.005, camera());

        click(pins("2").get(0));
        AddMarkerDialog dialog = (AddMarkerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("East", ((EditText) dialog.findViewById(R.id.dialog_add_marker_name)).getText().toString());
        // Waits for the editor's address look-up to finish so no background work is left running
        // after the test.
        await(() -> dialog.findViewById(R.id.dialog_add_marker_address_progress).getVisibility() == View.GONE);
    }

    @Test
    public void addButtonLooksUpCameraAddressAndAddsSelectedMarkerWithPin() {
        storeMarker(1, "North", 2, 52.02, 4.0);
        // The local server answers for 52.01, 4.0, the point where the added marker is then
        // stored.
        geocoding.addPlace(52.01, 4.0, "Dam 1, Amsterdam");
        launch(false);
        fix(52.0, 4.0, 5, 0);
        openMap();
        click(R.id.map_add_marker_btn);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        TextView address = popup.findViewById(R.id.popup_add_marker_text);
        await(() -> "Dam 1, Amsterdam".equals(address.getText().toString()));

        click(popup.findViewById(R.id.popup_add_marker));
        AddMarkerDialog dialog = (AddMarkerDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_add_marker_name)).setText("Dam");
        click(dialog.findViewById(R.id.add_marker_save));
        List<? extends MapMarker> stored = MarkerDatabase.getInstance(app).getMarkersByColor(MarkerMenuItem.MarkerColor.MULTI);
        assertEquals(2, stored.size());
        // The database gives no fixed order, so the new marker is whichever one is not id 1.
        MapMarker added = stored.get(0).markerId == 1 ? stored.get(1) : stored.get(0);
        assertEquals("Dam", added.title);
        assertEquals("Dam 1, Amsterdam", added.address);
        assertAt(52.01, 4.0, new LatLng(added.location.getLatitude(), added.location.getLongitude()));
        assertTrue(SelectedMarkers.getInstance(app).getSelectedIds().contains(added.markerId));
        assertEquals(1, pins("" + added.markerId).size());
    }

    @Test
    public void lookupEndingAfterLeavingTheMapSaysNoAddress() {
        launch(false);
        fix(52.0, 4.0, 5, 0);
        openMap();
        // performClick without idle, so the look-up is still running when back closes the map.
        activity.findViewById(R.id.map_add_marker_btn).performClick();
        TextView address = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_add_marker_text);
        activity.onBackPressed();
        // Once the map is gone, the popup's text becomes no_address_found instead of an address.
        await(() -> app.getString(R.string.no_address_found).equals(address.getText().toString()));
    }

    @Test
    public void gpsOffToastsAndFirstFixCentresMapWithoutMarkers() {
        launch(false);
        LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        openMap();
        assertEquals(app.getString(R.string.gps_disabled), ShadowToast.getTextOfLatestToast());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With no markers, the first fix centres the camera on it.
        fix(52.0, 4.0, 5, 0);
        assertAt(52.0, 4.0, camera());
        // A later fix 0.001 degrees away leaves the camera where the first fix put it.
        fix(52.001, 4.0, 5, 0);
        assertAt(52.0, 4.0, camera());
    }
}
