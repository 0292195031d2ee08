/*
 * Checks that location fixes are averaged before the activity keeps them and reach the map screen,
 * and that resuming with GPS off shows the need_gps toast.
 */
package net.mivira.android.takemeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Fixes are smoothed and reach the open screen; the GPS-off toast on resume. */
public class LocationTest extends AppTestBase {

    @Test
    public void fixesAreSmoothedAndReachTheOpenScreen() {
        launch(false);
        fix(52.0, 4.0, 5, 0);
        fix(54.0, 6.0, 5, 0);
        // The kept location is the mean of the two fixes: (52 + 54) / 2 = 53 and (4 + 6) / 2 = 5.
        assertEquals(53.0, activity.location.getLatitude(), 1e-9);
        assertEquals(5.0, activity.location.getLongitude(), 1e-9);

        click(R.id.main_map);
        idle(100);
        // With the map open, a fix with 50 m accuracy brings up the location_not_accurate warning.
        fix(53.0, 5.0, 50, 0);
        assertEquals(app.getString(R.string.location_not_accurate), latestWarning());
    }

    @Test
    public void resumeWithGpsOffWarns() {
        launch(false);
        String needGps = app.getString(R.string.need_gps);
        assertFalse(ShadowToast.showedToast(needGps));
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The toast comes only from the resume after GPS is switched off; the earlier assert shows
        // none at launch.
        controller.pause().resume();
        assertTrue(ShadowToast.showedToast(needGps));
    }
}
