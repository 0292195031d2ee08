// Plain stand-in for the map renderer's camera position (not rebuilt): a target and a zoom.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    /** The point the camera looks at. */
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
