// Stand-in for the Play services location entry point: the location api token and the fused client.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    /** The location api, added to a client with addApi. */
    public static final Api API = new Api("location");

    /** The fused location client, backed by the platform GPS provider. */
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
