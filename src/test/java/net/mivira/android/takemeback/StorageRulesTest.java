/*
 * Checks how markers are stored and how purchases change the marker manager. The first test saves
 * markers through the base class's storeMarker, reads them back through the colour filter, and
 * deletes one. The second stores ten markers and then swaps the owned purchase list. Both read the
 * same MarkerDatabase and MarkerManager singletons for the app.
 */
package net.mivira.android.takemeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import app.database.MarkerDatabase;
import app.manager.MarkerManager;
import app.model.MapMarker;
import app.model.SelectableMarker;
import net.mivira.android.takemeback.view.MarkerMenuItem.MarkerColor;

import org.junit.Test;

/** The storage rules: MarkerDatabase's upsert, filter and delete; MarkerManager's purchases. */
public class StorageRulesTest extends AppTestBase {

    /**
     * Fetches the stored markers for one colour. The first test expects MULTI to return markers of
     * every colour.
     */
    private List<SelectableMarker> stored(MarkerColor color) {
        return MarkerDatabase.getInstance(app).getMarkersByColor(color);
    }

    @Test
    public void saveUpsertsOnMarkerIdFiltersByColourAndDeletes() {
        // Marker id 1 is saved twice, so the store must hold two rows, not three. The second
        // save's title and latitude (53) must win.
        storeMarker(1, "first", 7, 52, 4);
        MapMarker red = storeMarker(1, "renamed", 7, 53, 5);
        storeMarker(2, "blue", 2, 52, 4);
        List<SelectableMarker> all = stored(MarkerColor.MULTI);
        assertEquals(2, all.size());
        List<SelectableMarker> reds = stored(MarkerColor.RED);
        assertEquals(1, reds.size());
        assertEquals("renamed", reds.get(0).title);
        assertEquals(53.0, reds.get(0).location.getLatitude(), 1e-9);

        // Deleting by the returned marker must remove id 1 and leave only id 2.
        MarkerDatabase.getInstance(app).deleteMarker(red);
        all = stored(MarkerColor.MULTI);
        assertEquals(1, all.size());
        assertEquals(2, all.get(0).markerId);
    }

    @Test
    public void purchasesRaiseTheLimitAndRemoveAds() {
        MarkerManager manager = MarkerManager.getInstance(app);
        for (int i = 1; i <= 10; i++) {
            storeMarker(i, "m" + i, 0, 52, 4);
        }
        // Ten markers are stored and nothing is owned yet, and hasPurchases() is expected true at
        // this point.
        assertTrue(manager.hasPurchases());
        manager.setPurchases(Collections.singletonList(app.getString(R.string.markers100_id)));
        assertTrue(manager.canAddMarker());
        assertTrue(manager.hasPurchases());
        // setPurchases replaces the whole list, so markers100 is no longer owned after this call.
        manager.setPurchases(Collections.singletonList(app.getString(R.string.disable_ad_id)));
        assertFalse(manager.hasPurchases());
    }
}
