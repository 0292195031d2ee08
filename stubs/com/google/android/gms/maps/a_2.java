// Plain stand-in for the map renderer's camera update (not rebuilt): a target and, optionally, a zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Made by {@link b_2}; a NaN zoom keeps the camera's zoom. */
public final class a_2 {

    final LatLng target;
    final float zoom;

    a_2(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
