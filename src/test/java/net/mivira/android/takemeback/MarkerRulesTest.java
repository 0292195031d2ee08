/*
 * Checks the marker rules the side drawer relies on, without any UI. It covers how SelectedMarkers
 * starts and follows the colour filter set on MarkerManager, how a filter number maps to a colour
 * index, and how MapMarker sorts by time and by title in both directions.
 */
package net.mivira.android.takemeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.manager.MarkerManager;
import app.model.MapMarker;
import app.model.SelectableMarker;
import app.model.SelectedMarkers;

import org.junit.Test;

/** The rules under the side drawer: the selection, the colour filter, colour indexes and sorts. */
public class MarkerRulesTest extends AppTestBase {

    /**
     * Collects marker ids in list order so that a sort or filter result can be compared with a
     * plain list.
     */
    private static List<Long> ids(List<? extends MapMarker> markers) {
        List<Long> ids = new ArrayList<>();
        for (MapMarker marker : markers) {
            ids.add(marker.markerId);
        }
        return ids;
    }

    @Test
    public void selectionStartsWithAllAndFilterIndexPicksItsColour() {
        // Marker id i has MapMarker colour index i: 0 white ... 7 red.
        for (int i = 0; i < 8; i++) {
            storeMarker(i, "m" + i, i, 52.0, 4.0);
        }
        SelectedMarkers selection = SelectedMarkers.getInstance(app);
        // On the first load, with nothing chosen yet, every stored marker comes back selected.
        List<SelectableMarker> all = selection.loadMarkers();
        assertEquals(8, all.size());
        assertEquals(8, selection.getSelectedIds().size());
        for (SelectableMarker marker : all) {
            assertTrue(marker.selected);
        }
        // Filter 1 red ... 8 white is colour index 8 - filter.
        for (int filter = 1; filter <= 8; filter++) {
            MarkerManager.getInstance(app).setColorIndex(filter);
            // For example, filter 1 leaves only id 7, the red marker, and filter 8 leaves only id
            // 0, the white one.
            assertEquals(Arrays.asList(8L - filter), ids(selection.loadMarkers()));
        }
        // The set from getSelectedIds is changed in place, and the next load reflects the removal.
        selection.getSelectedIds().remove(7L);
        MarkerManager.getInstance(app).setColorIndex(1);
        assertFalse(selection.loadMarkers().get(0).selected);
    }

    @Test
    public void colourIndexRoundTripsAndSortsOrderBothWays() {
        List<MapMarker> markers = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            MapMarker marker = new MapMarker("", "", "", "", 0, i, new Location(""));
            assertEquals(i, marker.getColorIndex());
        }
        markers.add(new MapMarker("b", "", "", "", 3, 0, new Location("")));
        markers.add(new MapMarker("C", "", "", "", 1, 0, new Location("")));
        markers.add(new MapMarker("a", "", "", "", 2, 0, new Location("")));
        MapMarker.sortByTime(markers, true);
        assertEquals(Arrays.asList(1L, 2L, 3L), ids(markers));
        MapMarker.sortByTime(markers, false);
        assertEquals(Arrays.asList(3L, 2L, 1L), ids(markers));
        MapMarker.sortByTitle(markers, true);
        // Titles compare without regard to case. Ascending gives a, b, C, which is ids 2, 3, 1,
        // whereas plain code-point order would put C first.
        assertEquals(Arrays.asList(2L, 3L, 1L), ids(markers));
        MapMarker.sortByTitle(markers, false);
        assertEquals(Arrays.asList(1L, 3L, 2L), ids(markers));
    }
}
