// Plain stand-in for the map renderer's camera update factory (not rebuilt).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class b_2 {

    private b_2() {
    }

    /** Moves the camera to the point at the zoom. */
    public static a_2 a(LatLng target, float zoom) {
        return new a_2(target, zoom);
    }

    /** Moves the camera to the bounds' centre, keeping its zoom (nothing is drawn, so the padding is unused). */
    public static a_2 a(LatLngBounds bounds, int padding) {
        return new a_2(bounds.getCenter(), Float.NaN);
    }
}
