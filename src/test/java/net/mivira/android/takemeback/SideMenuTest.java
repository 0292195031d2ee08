/*
 * Exercises the side drawer of the radar and map screens: the colour filter, selecting and
 * clearing rows, the sort popup, and editing or deleting a marker from its row. It checks that
 * changes reach the radar points, the map pins and what MarkerManager saves once the drawer
 * closes. Helpers address rows by adapter position, so position 0 is the header and titles()
 * starts at 1.
 */
package net.mivira.android.takemeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.database.MarkerDatabase;
import app.manager.MarkerManager;
import app.model.MarkerSortOrder;
import app.model.SelectableMarker;
import app.model.SelectedMarkers;
import net.mivira.android.takemeback.view.MarkerMenuItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The side drawer of the radar and map screens. */
public class SideMenuTest extends AppTestBase {

    private ListView list() {
        return activity.findViewById(R.id.side_markers_list);
    }

    private void openDrawer() {
        View drawer = activity.findViewById(R.id.drawer_layout);
        // Swipes from 5 px in from the left edge to 80% of the drawer's width to open it.
        drag(drawer, 5, drawer.getWidth() * 0.8f, 300, 300);
        idle(100);
    }

    /** The list row at position (the header is position 0). */
    private View row(int position) {
        // A ListView keeps child views only for rows on screen, so the position is shifted by the
        // first visible one.
        return list().getChildAt(position - list().getFirstVisiblePosition());
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 1; i < list().getCount(); i++) {
            titles.add(((TextView) row(i).findViewById(R.id.item_markers_list_text)).getText().toString());
        }
        return titles;
    }

    private CheckBox check(int position) {
        return row(position).findViewById(R.id.item_markers_list_check);
    }

    private List<String> radarPoints() {
        ViewGroup holder = activity.findViewById(R.id.radar_items_holder);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < holder.getChildCount(); i++) {
            names.add(((TextView) holder.getChildAt(i).findViewById(R.id.view_marker_point_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void filterAndSelectionApplyToRadarOnClose() {
        storeMarker(1, "A", 7, 52.001, 4.0);
        storeMarker(2, "B", 2, 52.002, 4.0);
        storeMarker(3, "C", 7, 52.003, 4.0);
        launch(false);
        fix(52.0, 4.0, 5, 0);
        openRadar();
        assertEquals(3, radarPoints().size());

        openDrawer();
        assertEquals(Arrays.asList("A", "B", "C"), titles());
        click(R.id.side_marker_red);
        // The red filter keeps A and C, which both have colour index 7.
        assertEquals(Arrays.asList("A", "C"), titles());
        click(R.id.side_select_all);
        // All markers start selected, so Select all clears the listed rows.
        assertFalse(check(1).isChecked());
        assertFalse(check(2).isChecked());
        // Position 2 is C, which is checked again.
        check(2).performClick();

        // Back closes the drawer instead of finishing, and only then are the filter and selection
        // applied.
        activity.onBackPressed();
        idle(100);
        assertFalse(activity.isFinishing());
        assertEquals(Arrays.asList("C"), radarPoints());
        // Colour index 1 is the saved red filter.
        assertEquals(1, MarkerManager.getInstance(app).getColorIndex());
        // B stays selected even though it is filtered out, because Select all cleared only the
        // listed A and C. C was re-checked, which gives ids 2 and 3.
        assertEquals(new HashSet<>(Arrays.asList(2L, 3L)), MarkerManager.getInstance(app).getSelectedIds());
    }

    @Test
    public void sortIsRememberedAndRowsEditAndDeleteTheirOwnMarker() {
        storeMarker(1, "b", 0, 52.001, 4.0);
        storeMarker(2, "A", 1, 52.002, 4.0);
        storeMarker(3, "c", 2, 52.003, 4.0);
        launch(false);
        click(R.id.main_map);
        idle(100);
        assertEquals(3, pins().size());
        openDrawer();
        assertEquals(Arrays.asList("b", "A", "c"), titles());

        click(R.id.side_sort);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_by_name_down));
        // Name descending ignores case, which gives c, b, A.
        assertEquals(Arrays.asList("c", "b", "A"), titles());
        assertEquals(MarkerSortOrder.NAME_DOWN, MarkerManager.getInstance(app).getSortOrder());

        // A click on the header row at position 0 opens no dialog.
        list().performItemClick(row(0), 0, list().getItemIdAtPosition(0));
        idle(10);
        assertNull(ShadowDialog.getLatestDialog());
        // Position 2 is now b, and its row opens the edit dialog for that marker.
        list().performItemClick(row(2), 2, list().getItemIdAtPosition(2));
        idle(10);
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_add_marker_name);
        assertEquals("b", name.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Position 3 is A, id 2. Declining the confirmation keeps all three markers.
        longPress(3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertEquals(3, stored().size());
        longPress(3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        // Confirming removes A from the database, the list and the selection.
        assertEquals(new HashSet<>(Arrays.asList("c", "b")), stored());
        assertEquals(Arrays.asList("c", "b"), titles());
        assertFalse(SelectedMarkers.getInstance(app).getSelectedIds().contains(2L));

        activity.onBackPressed();
        idle(100);
        // After the drawer closes, the map keeps pins only for ids 1 and 3, and the saved
        // selection matches.
        assertEquals(new HashSet<>(Arrays.asList("1", "3")), pins());
        assertEquals(new HashSet<>(Arrays.asList(1L, 3L)), MarkerManager.getInstance(app).getSelectedIds());
        openDrawer();
        // Reopening the drawer still sorts by name descending, so the order was kept.
        assertEquals(Arrays.asList("c", "b"), titles());
    }

    private void longPress(int position) {
        // Invokes the list's long-click listener directly instead of simulating a long touch.
        list().getOnItemLongClickListener().onItemLongClick(list(), row(position), position, 0);
        idle(10);
    }

    private Set<String> stored() {
        Set<String> titles = new HashSet<>();
        // Titles are collected as a set, so the check ignores database order.
        for (SelectableMarker marker : MarkerDatabase.getInstance(app).getMarkersByColor(MarkerMenuItem.MarkerColor.MULTI)) {
            titles.add(marker.title);
        }
        return titles;
    }

    /** The map stand-in's pins, by their marker id. */
    private Set<String> pins() {
        // The pins are the children of the map view's first child, read back by content
        // description.
        ViewGroup layer = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.map_fragment)).getChildAt(0);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < layer.getChildCount(); i++) {
            ids.add(String.valueOf(layer.getChildAt(i).getContentDescription()));
        }
        return ids;
    }
}
