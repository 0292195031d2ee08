// Stand-in for the support library's ActivityCompat: only the runtime permission request,
// passed straight to the platform so results arrive in Activity.onRequestPermissionsResult.
package android.support.v4.app;

import android.app.Activity;

/**
 * Static helpers for activities.
 */
public final class ActivityCompat {

    private ActivityCompat() {
    }

    /**
     * Asks the user for the given permissions; the answer comes back in
     * {@code activity.onRequestPermissionsResult(requestCode, permissions, grantResults)}.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
