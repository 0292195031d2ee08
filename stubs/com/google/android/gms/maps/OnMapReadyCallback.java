// Plain stand-in for the map renderer's ready callback (not rebuilt).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    /** Called with the map once it is ready. */
    void onMapReady(GoogleMap map);
}
