/*
 * Runs the radar screen under Robolectric with shadow accelerometer and magnetic sensors. It
 * checks the warnings that keep the radar from opening or turning, where marker points land, how
 * point size and ring scale follow distance, and the distance formatting and sorting the radar
 * uses. openRadarSensing() opens the fragment, draws the ring view once so that its radii and
 * rotation centre exist, and then sends sensor readings. Assertions measure each point's centre
 * against the ring view's rotation centre. Most tests give one location fix and then let the main
 * looper run so that the points appear.
 */
package net.mivira.android.takemeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.AddMarkerDialog;
import app.map.MainFragment;
import app.map.RadarFragment;
import app.model.MapMarker;
import app.model.SelectedMarkers;
import app.util.CoordinateFormatter;
import net.mivira.android.takemeback.view.RadarBackView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The radar screen, its compass, warnings, points and rules, and Back to the menu. */
public class RadarTest extends AppTestBase {

    /**
     * The sensor manager whose shadow holds the added sensors and delivers the readings.
     */
    private SensorManager sensors;
    /**
     * The ring view of the radar under test, set again each time the radar opens.
     */
    private RadarBackView back;

    @Before
    public void addSensors() {
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Both sensor types are registered so that getDefaultSensor in sense() has a sensor of
        // each type to build events for.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    /**
     * Opens the radar and, before the first compass tick, draws the rings (the host draws nothing)
     * and gives gravity and, if given, the magnetic field.
     */
    private void openRadarSensing(float... magnet) {
        activity.findViewById(R.id.main_radar).performClick();
        // Runs the fragment transaction now so that the radar's views can be looked up.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).runOneTask();
        back = activity.findViewById(R.id.radar_back_view);
        // Drawing onto a bitmap the size of the view fills in the ring radii that the scale checks
        // read.
        back.draw(new Canvas(Bitmap.createBitmap(back.getWidth(), back.getHeight(), Bitmap.Config.ARGB_8888)));
        // Gravity on the z axis alone describes a device lying flat, face up.
        sense(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
        if (magnet.length > 0) {
            sense(Sensor.TYPE_MAGNETIC_FIELD, magnet);
        }
    }

    private void sense(int type, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensors.getDefaultSensor(type), values).build());
    }

    private View point(int index, int id) {
        return ((ViewGroup) activity.findViewById(R.id.radar_items_holder)).getChildAt(index).findViewById(id);
    }

    private void assertPointAt(int index, float right, float up) {
        View image = point(index, R.id.view_marker_point_image);
        // Right is measured from the rotation centre to the image centre. Up is measured the other
        // way because screen y grows downward. Both allow 2 px of tolerance.
        assertEquals(right, image.getLeft() + image.getWidth() / 2f - back.getRotationCenterX(), 2);
        assertEquals(up, back.getRotationCenterY() - image.getTop() - image.getHeight() / 2f, 2);
    }

    private void backToMenu() {
        activity.onBackPressed();
        idle(10);
        // Back from a screen must return to the main menu fragment, not finish the activity.
        assertFalse(activity.isFinishing());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.main_fragment_holder) instanceof MainFragment);
    }

    @Test
    public void radarNeedsMarkersAndFixThenPlacesPointsByBearingAndDistance() {
        launch(false);
        click(R.id.main_radar);
        // With no markers the radar is refused, and with markers but no fix it waits for GPS.
        assertEquals(app.getString(R.string.no_markers_added_yet), latestWarning());
        // 0.002 degrees of latitude is about 222 m north. 0.0015 degrees of longitude at 52
        // degrees is about 0.0015 × 111320 × cos 52 ≈ 103 m east.
        storeMarker(1, "North", 2, 52.002, 4.0);
        storeMarker(2, "East", 3, 52.0, 4.0015);
        click(R.id.main_radar);
        assertEquals(app.getString(R.string.wait_gps), latestWarning());

        fix(52.0, 4.0, 5, 0);
        openRadarSensing();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.main_fragment_holder) instanceof RadarFragment);
        ViewGroup holder = activity.findViewById(R.id.radar_items_holder);
        assertEquals(2, holder.getChildCount());
        // Points are added hidden and become visible once 1.5 s of looper time has run.
        assertEquals(View.GONE, holder.getChildAt(0).getVisibility());
        idle(1500);
        assertEquals(View.VISIBLE, holder.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, holder.getChildAt(1).getVisibility());
        // The farthest marker (222 m) rounds to 300 m on the third ring.
        assertEquals(back.ringRadii.get(2) / 300f, back.getScalingFactor(), 1e-6);
        // With no magnetic reading, north stays up, and child 0 is the farther north marker. The
        // offsets follow about 0.9 px per metre: 222 × 0.9 ≈ 200 up and 103 × 0.9 ≈ 92 right.
        assertPointAt(0, 0, 200);
        assertPointAt(1, 92, 0);

        // A short wide view fits two rings: the outer one is labelled 200 m.
        back.layout(0, 0, 800, 400);
        back.draw(new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)));
        // Rerunning the scale for the same 222 m after the redraw picks the outer of the two
        // rings.
        back.updateScalingFactor(222);
        assertEquals(2, back.ringRadii.size());
        assertEquals(back.ringRadii.get(1) / 200f, back.getScalingFactor(), 1e-6);
    }

    @Test
    public void compassWaitsForMagnetThenTurnsWithBothSensors() {
        storeMarker(1, "North", 2, 52.002, 4.0);
        launch(false);
        fix(52.0, 4.0, 5, 0);
        openRadarSensing();
        idle(1500);
        // With gravity alone the compass cannot settle, so it asks for the magnetic field.
        assertEquals(app.getString(R.string.wait_magnet), latestWarning());
        backToMenu();

        // Clears recorded toasts before a check that expects no warning.
        ShadowToast.reset();
        // North along the device's right edge: its top points west, azimuth -90.
        openRadarSensing(30, 0, -40);
        idle(1500);
        assertNull(latestWarning());
        View compass = activity.findViewById(R.id.radar_compass_image);
        // The compass image lying right of the centre shows north drawn toward the right edge.
        assertTrue(compass.getLeft() > back.getRotationCenterX());
        // The north marker turns with the compass to the right edge.
        assertEquals(back.getRotationCenterY(), point(0, R.id.view_marker_point_image).getTop()
                + point(0, R.id.view_marker_point_image).getHeight() / 2f, 2);
        backToMenu();

        // Facing north exactly is a reading too.
        ShadowToast.reset();
        // A field along +y with gravity on z puts north at the top, azimuth 0, so the marker is
        // straight up again.
        openRadarSensing(0, 30, -40);
        idle(1500);
        assertNull(latestWarning());
        assertPointAt(0, 0, 200);
    }

    @Test
    public void oldFixWarnsExpiredBeforeInaccurate() {
        storeMarker(1, "North", 2, 52.002, 4.0);
        launch(false);
        fix(52.0, 4.0, 5, 0);
        openRadarSensing(30, 0, -40);
        idle(1500);
        // Each fix moves a few metres: the request drops moves under 1 m.
        fix(52.0, 4.0001, 16, 61000);
        assertEquals(app.getString(R.string.location_data_expired), latestWarning());
        fix(52.0, 4.0002, 16, 50000);
        // With the fourth argument back at 50000, only the third (16) is out, which gives the
        // accuracy warning. At 14 both values pass.
        assertEquals(app.getString(R.string.location_not_accurate), latestWarning());
        ShadowToast.reset();
        fix(52.0, 4.0003, 14, 50000);
        assertNull(latestWarning());
    }

    @Test
    public void moreThanTenMarkersShowsWarningDialog() {
        for (int i = 1; i <= 10; i++) {
            // Markers step 0.0001 degrees north, about 11 m apart.
            storeMarker(i, "M" + i, 0, 52.0 + i / 10000.0, 4.0);
        }
        launch(false);
        fix(52.0, 4.0, 5, 0);
        openRadarSensing(30, 0, -40);
        idle(100);
        // Ten selected markers raise no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        backToMenu();

        // The selection was made at the first opening: the new marker joins it as the drawer would.
        SelectedMarkers.getInstance(app).select(storeMarker(11, "M11", 0, 52.0011, 4.0));
        openRadarSensing(30, 0, -40);
        idle(100);
        // An eleventh selected marker shows the to_much_markers dialog, yet all eleven points are
        // still placed.
        assertEquals(app.getString(R.string.to_much_markers),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(11, ((ViewGroup) activity.findViewById(R.id.radar_items_holder)).getChildCount());
    }

    @Test
    public void tappingPointEditsItsMarkerAndSaveRecolours() {
        storeMarker(1, "North", 2, 52.002, 4.0);
        launch(false);
        fix(52.0, 4.0, 5, 0);
        openRadarSensing(30, 0, -40);
        idle(1500);
        // Tapping a point opens the edit dialog for that point's marker, prefilled with its name.
        click(point(0, R.id.view_marker_point_image));
        AddMarkerDialog dialog = (AddMarkerDialog) ShadowDialog.getLatestDialog();
        assertEquals("North", ((EditText) dialog.findViewById(R.id.dialog_add_marker_name)).getText().toString());
        // Waits until the address progress indicator is gone before editing.
        await(() -> dialog.findViewById(R.id.dialog_add_marker_address_progress).getVisibility() == View.GONE);
        click(dialog.findViewById(R.id.add_marker_red));
        click(dialog.findViewById(R.id.add_marker_save));
        // After saving with red, the point's name is drawn in the red colour without reopening the
        // radar.
        assertEquals(app.getColor(R.color.red), ((TextView) point(0, R.id.view_marker_point_name)).getCurrentTextColor());
    }

    @Test
    public void pointSizeFollowsDistanceAndOffsetsClampToTheEdges() {
        // 0.081 degrees is about 9 km, 0.00089 about 99 m and 0.00009 about 10 m north.
        storeMarker(1, "Far", 0, 52.081, 4.0);
        storeMarker(2, "Mid", 0, 52.00089, 4.0);
        storeMarker(3, "Near", 0, 52.00009, 4.0);
        launch(false);
        fix(52.0, 4.0, 5, 0);
        openRadarSensing(30, 0, -40);
        idle(1500);
        float dp = app.getResources().getDisplayMetrics().density;
        // Sorted farthest first: 9 km, 99 m, 10 m.
        assertEquals(10 * dp, point(0, R.id.view_marker_point_image).getLayoutParams().width, 1);
        assertEquals(30 * dp, point(1, R.id.view_marker_point_image).getLayoutParams().width, 1);
        assertEquals(50 * dp, point(2, R.id.view_marker_point_image).getLayoutParams().width, 1);

        // A 20 by 20 probe view, so that clamped offsets keep its centre 10 px inside each edge.
        View probe = new View(app);
        probe.layout(0, 0, 20, 20);
        int x = back.getRotationCenterX() - 10;
        int up = back.getRotationCenterY() - 10;
        int down = back.getHeight() - back.getRotationCenterY() - 10;
        // A very large radius clamps to the edge along the given bearing. Y is positive upward, so
        // a bearing of 180 gives a negative y.
        assertOffset(0, up, back.computeOffset(0, probe, 1e7));
        assertOffset(x, 0, back.computeOffset(90, probe, 1e7));
        assertOffset(0, -down, back.computeOffset(180, probe, 1e7));
        assertOffset(-x, 0, back.computeOffset(270, probe, 1e7));
        // Unclamped, a radius of 50 at 45 degrees gives 50 × 0.707 ≈ 35.4 on each axis, kept as
        // 35.
        assertOffset(35, 35, back.computeOffset(45, probe, 50));
    }

    private static void assertOffset(int x, int y, RadarBackView.Point point) {
        assertEquals(x, point.x);
        assertEquals(y, point.y);
    }

    @Test
    public void coordinateFormatterFormatsRoundsAndSorts() {
        // Double.MAX_VALUE formats as an empty string. 850 stays in metres, 2500 keeps one decimal
        // in kilometres, and 25000 shows none.
        assertEquals("", CoordinateFormatter.format(Double.MAX_VALUE));
        assertEquals("850m", CoordinateFormatter.format(850));
        assertEquals("2.5km", CoordinateFormatter.format(2500));
        assertEquals("25km", CoordinateFormatter.format(25000));
        // The array holds pairs of input and expected output. Distances round up to the next step
        // of 3, 6, 15, 30, 60, 150, 300 and on to 3000 and 6000, and a value already on a step,
        // such as 3, stays where it is.
        long[] steps = {1, 3, 3, 3, 4, 6, 7, 15, 16, 30, 31, 60, 61, 150, 151, 300, 2000, 3000, 3001, 6000};
        for (int i = 0; i < steps.length; i += 2) {
            assertEquals(steps[i + 1], CoordinateFormatter.roundDistance(steps[i]));
        }

        List<MapMarker> list = new ArrayList<>();
        for (double distance : new double[] {50, 10, 900}) {
            MapMarker marker = new MapMarker();
            marker.distance = distance;
            list.add(marker);
        }
        CoordinateFormatter.sortByDistance(list, true);
        assertEquals(Arrays.asList(10.0, 50.0, 900.0), distances(list));
        CoordinateFormatter.sortByDistance(list, false);
        assertEquals(Arrays.asList(900.0, 50.0, 10.0), distances(list));
        CoordinateFormatter.sortByDistance(list, true);
        // The one-argument form orders farthest first, and it must reorder a list that was just
        // sorted nearest first.
        CoordinateFormatter.sortByDistance(list);
        assertEquals(Arrays.asList(900.0, 50.0, 10.0), distances(list));
    }

    private static List<Double> distances(List<MapMarker> list) {
        List<Double> result = new ArrayList<>();
        for (MapMarker marker : list) {
            result.add(marker.distance);
        }
        return result;
    }

    @Test
    public void backFromRadarMapAndPurchaseReturnsToMainMenu() {
        storeMarker(1, "North", 2, 52.002, 4.0);
        launch(false);
        fix(52.0, 4.0, 5, 0);
        openRadarSensing(30, 0, -40);
        idle(1500);
        backToMenu();
        click(R.id.main_map);
        idle(100);
        backToMenu();
        click(R.id.main_settings);
        idle(100);
        backToMenu();
    }
}
