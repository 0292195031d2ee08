/*
 * Checks that MainActivity.showWarningFor styles its toast by type: type 0 uses the error colour
 * and icon, type 1 the warning ones.
 */
package net.mivira.android.takemeback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.mivira.android.takemeback.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The top toast styled as an error (type 0) or a warning (any other type). */
public class WarningTest extends AppTestBase {

    /**
     * Reads the latest toast's view and compares its text colour and the drawable's source
     * resource id with the expected pair.
     */
    private void assertStyle(int type, int color, int icon) {
        MainActivity.showWarningFor(activity, "Careful", type);
        View view = ShadowToast.getLatestToast().getView();
        assertEquals("Careful", latestWarning());
        assertEquals(app.getColor(color), ((TextView) view.findViewById(R.id.view_warning_text)).getCurrentTextColor());
        ImageView image = view.findViewById(R.id.view_warning_image);
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void typeZeroIsAnErrorOtherTypesAWarning() {
        launch(false);
        // The activity must be launched first, since showWarningFor takes it.
        assertStyle(0, R.color.red_error, R.drawable.error_icon);
        assertStyle(1, R.color.yellow_warning, R.drawable.warning_icon);
    }
}
