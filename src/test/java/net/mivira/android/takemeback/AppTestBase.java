/*
 * Base for the Robolectric tests. It runs one local geocoding server per test class and points
 * address look-ups at it. Before each test it clears process-wide singletons. Its helpers start
 * MainActivity and feed it input through the platform: permission answers, location fixes, clicks,
 * drags and the main looper's fake clock. A test normally calls launch first, because the other
 * helpers use the activity it stores.
 */
package net.mivira.android.takemeback;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.database.MarkerDatabase;
import app.manager.MarkerManager;
import app.model.MapMarker;
import app.model.SelectedMarkers;
import app.task.AddressLookupTask;
import geocoding.GeocodingServer;
import net.mivira.android.takemeback.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Starts MainActivity as the host does and gives input through the host: permissions, location
 * fixes, clicks, drags and the passing of time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.PlatformBack.class)
public abstract class AppTestBase {

    /** Robolectric's Activity.onBackPressed only finishes; this gives back the platform's own. */
    @Implements(Activity.class)
    public static class PlatformBack extends ShadowActivity {
        /**
         * Robolectric injects the activity that this shadow stands in for.
         */
        @RealObject
        private Activity realActivity;

        @Implementation
        protected void onBackPressed() {
            // @Direct calls the real Activity.onBackPressed and bypasses this shadow, so back goes
            // through the fragment back stack instead of only finishing.
            reflector(PlatformActivity.class, realActivity).onBackPressed();
        }

        @ForType(Activity.class)
        interface PlatformActivity {
            @Direct
            void onBackPressed();
        }
    }

    /**
     * Shared by every test in a class, so places added with addPlace in one test stay known to the
     * later ones.
     */
    protected static GeocodingServer geocoding;

    protected Application app;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startGeocoding() throws Exception {
        geocoding = new GeocodingServer();
        System.setProperty(AddressLookupTask.URL_PROPERTY, geocoding.start());
    }

    @AfterClass
    public static void stopGeocoding() {
        geocoding.stop();
    }

    @Before
    public void forgetProcessState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Process-wide singletons would keep the previous test's application.
        setStatic(MarkerDatabase.class, "instance");
        setStatic(SelectedMarkers.class, "instance");
        b.b.a.a.a.c_2.clear();
    }

    /**
     * Nulls a private static field by reflection, so the next getInstance builds a fresh object
     * for the current application. MarkerManager needs no reset, because its getInstance already
     * replaces an instance bound to another application context.
     */
    private static void setStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Starts the app, grants what it asks for and lets the splash pass. */
    protected MainActivity launch(boolean firstRun) {
        // Recording the tutorial as shown before the activity is built makes the start open the
        // main menu instead of the tutorial.
        if (!firstRun) {
            MarkerManager.getInstance(app).setTutorialShown();
        }
        // setup() takes the activity through create, start, resume and visible in one call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        // 2600 ms of fake time lets the splash's delayed tasks run.
        idle(2600);
        return activity;
    }

    protected void answerPermissions(int answer) {
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        Arrays.fill(results, answer);
        // The shadow application is granted the permissions only on a grant, so a denial also
        // leaves later permission checks failing.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(asked);
        }
        activity.onRequestPermissionsResult(104, asked, results);
    }

    protected void idle(long millis) {
        // Runs every main-looper task due within the given span of Robolectric's fake clock; no
        // real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets background work (the address look-up) finish and its result reach the UI thread. */
    protected void await(BooleanSupplier condition) {
        // The deadline uses real time because the look-up runs on a real background thread. Each
        // pass runs the tasks already posted to the main looper, such as onPostExecute, then
        // sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Gives a GPS fix taken ageMillis ago, then lets the minimum update interval pass. */
    protected Location fix(double latitude, double longitude, float accuracy, long ageMillis) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        // setTime sets the fix's wall-clock age, while the elapsed-realtime stamp is always the
        // current one.
        location.setTime(System.currentTimeMillis() - ageMillis);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(location);
        idle(3100);
        return location;
    }

    protected MapMarker storeMarker(long id, String title, int colorIndex, double latitude, double longitude) {
        // Saves straight to the database without the UI; the location's provider and the marker's
        // three text fields after the title are left empty.
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        MapMarker marker = new MapMarker(title, "", "", "", id, colorIndex, location);
        MarkerDatabase.getInstance(app).saveMarker(marker);
        return marker;
    }

    /** Opens the radar; Robolectric lays the screen out but never draws it, so its first frame is drawn here. */
    protected void openRadar() {
        activity.findViewById(R.id.main_radar).performClick();
        View back = null;
        // Runs at most 100 main-looper tasks, one at a time, until radar_back_view exists and has
        // a width, so the drawing below has a size to work with.
        for (int i = 0; i < 100 && (back == null || back.getWidth() == 0); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            back = activity.findViewById(R.id.radar_back_view);
        }
        View window = activity.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        idle(100);
    }

    protected void click(View view) {
        // Fails the test when the view has no click listener to handle the click.
        assertTrue(view.performClick());
        idle(10);
    }

    protected void click(int id) {
        click(activity.findViewById(id));
    }

    /** A finger moving in steps from one point of the view to another. */
    protected void drag(View view, float fromX, float toX, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // Ten moves 10 ms apart and a release at 120 ms. For example, a drag from 0.8 to 0.1 of
        // the width is at 0.8 + (0.1 − 0.8) × 5/10 = 0.45 of the width at step 5.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, toX, toY, 0));
        idle(10);
    }

    /** The text of the latest top toast of MainActivity.showWarning. */
    protected String latestWarning() {
        Toast toast = ShadowToast.getLatestToast();
        // Null both when no toast was shown and when the latest toast has no custom view.
        return toast == null || toast.getView() == null ? null
                : ((TextView) toast.getView().findViewById(R.id.view_warning_text)).getText().toString();
    }
}
