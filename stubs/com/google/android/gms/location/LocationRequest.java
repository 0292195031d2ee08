// Stand-in for the Play services location request: the settings of a fused location request.
package com.google.android.gms.location;

/**
 * Settings of a location request. The stand-in fused client uses the interval as the GPS
 * provider's minimum time and the smallest displacement as its minimum distance; the fastest
 * interval and the priority are not kept, since the GPS provider has no use for them.
 */
public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 60 * 60 * 1000L;
    private float smallestDisplacement = 0f;

    private LocationRequest() {
    }

    /** A request with defaults: one hour interval, no displacement. */
    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }
}
