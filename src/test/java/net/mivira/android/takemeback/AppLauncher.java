/*
 * Starts MainActivity under Robolectric with address look-ups sent to a local geocoding server. It
 * then grants every permission the activity asked for, feeds one GPS fix and advances the main
 * looper's clock. Finally it prints the visible view tree, one indented line per view, and stops
 * the server.
 */
package net.mivira.android.takemeback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import geocoding.GeocodingServer;

import net.mivira.android.takemeback.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.task.AddressLookupTask;

/**
 * Starts the app as its host would, on a fresh install, and prints the screen that then shows.
 * Not a test: run it with  mvn -B -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        GeocodingServer geocoding = new GeocodingServer();
        // The property must be set before the activity starts, because each AddressLookupTask
        // reads it when it builds its request URL.
        System.setProperty(AddressLookupTask.URL_PROPERTY, geocoding.start());

        Activity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
        // Grants exactly the permissions from the activity's last request, both in the shadow
        // application and in the result callback, with the same request code that
        // AppTestBase.answerPermissions uses.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(104, asked, granted);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.3702);
        fix.setLongitude(4.8952);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(fix);

        // Advances the fake clock past the splash, which AppTestBase waits out in 2600 ms, so the
        // printed screen is the one that follows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        print(activity.getWindow().getDecorView(), "");
        geocoding.stop();
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Ids whose top byte is 0x7f belong to the app's own resources and print by entry name;
        // framework ids and views without an id print as "-".
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "-";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
