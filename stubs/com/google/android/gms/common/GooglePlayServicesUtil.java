// Stand-in for the Play services availability check: the services these stand-ins provide are
// always there, and nothing can be installed or updated.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    /** Whether Play services are there: always {@link ConnectionResult#SUCCESS}. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** Whether an availability error can be resolved by the user: never, nothing can be installed here. */
    public static boolean isUserRecoverableError(int errorCode) {
        return false;
    }
}
