// Plain stand-in for the map renderer's bounds (not rebuilt): the min/max latitude and longitude
// of some points (no wrapping at the date line).
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    /** Builder: a(point) includes a point, a() builds; at least one point is needed. */
    public static final class a_2 {
        private double minLat = Double.POSITIVE_INFINITY;
        private double maxLat = Double.NEGATIVE_INFINITY;
        private double minLng = Double.POSITIVE_INFINITY;
        private double maxLng = Double.NEGATIVE_INFINITY;

        public a_2 a(LatLng point) {
            minLat = Math.min(minLat, point.b);
            maxLat = Math.max(maxLat, point.b);
            minLng = Math.min(minLng, point.c);
            maxLng = Math.max(maxLng, point.c);
            return this;
        }

        public LatLngBounds a() {
            if (minLat > maxLat) {
                throw new IllegalStateException("no points included");
            }
            return new LatLngBounds(new LatLng(minLat, minLng), new LatLng(maxLat, maxLng));
        }
    }

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        return new LatLng((southwest.b + northeast.b) / 2, (southwest.c + northeast.c) / 2);
    }
}
