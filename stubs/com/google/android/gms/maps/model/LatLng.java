// Plain stand-in for the map renderer's point (not rebuilt): a latitude and a longitude in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {

    /** Latitude in degrees. */
    public final double b;
    /** Longitude in degrees. */
    public final double c;

    public LatLng(double latitude, double longitude) {
        this.b = latitude;
        this.c = longitude;
    }
}
