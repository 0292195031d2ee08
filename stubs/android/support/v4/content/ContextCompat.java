// Stand-in for the support library's ContextCompat: only the permission check, which
// asks the platform whether this app holds a permission.
package android.support.v4.content;

import android.content.Context;

/**
 * Static helpers for contexts.
 */
public final class ContextCompat {

    private ContextCompat() {
    }

    /**
     * Returns {@link android.content.pm.PackageManager#PERMISSION_GRANTED} when the app holds
     * {@code permission}, otherwise {@link android.content.pm.PackageManager#PERMISSION_DENIED}.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
