// Stand-in for the support library's permission check helper (shrunk to a.b.d.a.b_2):
// asks the platform whether this app holds a permission.
package a.b.d.a;

import android.content.Context;

/**
 * Permission check helper.
 */
public class b_2 {

    /**
     * Returns {@link android.content.pm.PackageManager#PERMISSION_GRANTED} when the app holds
     * {@code permission}, otherwise {@link android.content.pm.PackageManager#PERMISSION_DENIED}.
     */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
