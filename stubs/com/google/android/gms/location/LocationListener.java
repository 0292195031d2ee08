// Stand-in for the Play services fused location listener.
package com.google.android.gms.location;

import android.location.Location;

/** Receives fixes from {@link FusedLocationProviderApi#requestLocationUpdates}. */
public interface LocationListener {
    void onLocationChanged(Location location);
}
