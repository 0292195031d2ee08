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

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        return Double.compare(b, other.b) == 0 && Double.compare(c, other.c) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(b) + Double.hashCode(c);
    }

    @Override
    public String toString() {
        return "LatLng(" + b + "," + c + ")";
    }
}
