/*
 * Covers the start of the app. It checks the splash and the permission request, that any denial
 * closes the activity, and that a later run opens the main menu and starts location updates. It
 * also checks that the tutorial pages on a swipe, that skipping it records it as shown and that
 * back leaves it unrecorded.
 */
package net.mivira.android.takemeback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.manager.MarkerManager;
import app.map.MainFragment;
import app.map.TutorialFragment;
import net.mivira.android.takemeback.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start, the splash, the permissions and the tutorial. */
public class LaunchTest extends AppTestBase {

    private Object screen() {
        // Whatever fragment currently fills the main holder: tutorial, main menu or another
        // screen.
        return activity.getFragmentManager().findFragmentById(R.id.main_fragment_holder);
    }

    @Test
    public void firstRunShowsSplashThenTutorialAndAd() {
        // Built without launch so the splash, the permission request and the ad text can be
        // checked before any fake time passes.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_splash).getVisibility());
        assertTrue(screen() instanceof TutorialFragment);
        TextView ad = activity.findViewById(R.id.adv_layout);
        // The ad view shows "Ad" before the splash ends and " " after the refresh.
        assertEquals("Ad", ad.getText().toString());

        idle(2600);
        assertEquals(View.GONE, activity.findViewById(R.id.main_splash).getVisibility());
        // After the splash the ad view is refreshed: shown while ad removal isn't owned.
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(" ", ad.getText().toString());
    }

    @Test
    public void laterRunOpensMainMenuAndGrantedPermissionsStartLocation() {
        launch(false);
        assertTrue(screen() instanceof MainFragment);
        // No location exists until the first fix arrives.
        assertNull(activity.location);
        fix(52.0, 4.0, 5, 0);
        assertNotNull(activity.location);
        assertEquals(52.0, activity.location.getLatitude(), 1e-9);
    }

    @Test
    public void anyDeniedPermissionClosesTheActivity() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Denying every requested permission finishes the activity.
        answerPermissions(PackageManager.PERMISSION_DENIED);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tutorialPagesOnSwipeAndSkipRecordsIt() {
        launch(true);
        View pager = activity.findViewById(R.id.tutorial_viewpager);
        LinearLayout indicator = activity.findViewById(R.id.splash_indicator);
        assertTrue(((CheckBox) indicator.getChildAt(0)).isChecked());
        // A leftward swipe from 80% to 10% of the pager's width moves to page 2, and the
        // indicator's checked box follows.
        drag(pager, pager.getWidth() * 0.8f, pager.getWidth() * 0.1f, 100, 100);
        assertTrue(((CheckBox) indicator.getChildAt(1)).isChecked());
        assertFalse(((CheckBox) indicator.getChildAt(0)).isChecked());

        click(R.id.tutorial_skip_btn);
        assertTrue(screen() instanceof MainFragment);
        assertFalse(MarkerManager.getInstance(app).isFirstRun());
    }

    @Test
    public void backFromTutorialOpensMainMenuWithoutRecordingIt() {
        launch(true);
        // Back is sent to the activity directly. The tutorial gives way to the main menu, but
        // isFirstRun stays true, so the tutorial shows again on the next run.
        activity.onBackPressed();
        idle(10);
        assertTrue(screen() instanceof MainFragment);
        assertFalse(activity.isFinishing());
        assertTrue(MarkerManager.getInstance(app).isFirstRun());
    }
}
