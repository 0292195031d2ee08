// Stand-in for the Play services location entry point by its shrunk name (e): a_2.c is the location api.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class e {

    public static final class a_2 {
        /** The location api; the same token as {@link LocationServices#API}. */
        public static final Api c = LocationServices.API;

        private a_2() {
        }
    }

    private e() {
    }
}
