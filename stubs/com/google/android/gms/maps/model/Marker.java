// Plain stand-in for the map renderer's marker (not rebuilt): made by the map from its options.
package com.google.android.gms.maps.model;

public final class Marker {

    private final String snippet;
    private final BitmapDescriptor icon;

    /** Takes what the options hold when the marker is added. */
    public Marker(MarkerOptions options) {
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    /** The snippet its options set, or null. */
    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
