// Plain stand-in for the map renderer's camera update (not rebuilt): a target and, optionally, a zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Made by {@link CameraUpdateFactory}; a NaN zoom keeps the camera's zoom. */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
