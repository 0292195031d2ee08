// Plain stand-in for the map renderer's marker options (not rebuilt): each setter returns this.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private String snippet;
    private BitmapDescriptor icon;

    /** Draggable or not: the stand-in's pins are not dragged, so nothing is kept. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** The icon's anchor: the stand-in's pins are plain views, so nothing is kept. */
    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
