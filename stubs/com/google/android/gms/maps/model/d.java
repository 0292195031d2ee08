// Plain stand-in for the map renderer's marker options (not rebuilt): each setter returns this.
package com.google.android.gms.maps.model;

public final class d {

    private boolean draggable;
    private LatLng position;
    private String text;
    private a_2 icon;
    private float anchorU = 0.5f;
    private float anchorV = 1f;

    public d a(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public d a(LatLng position) {
        this.position = position;
        return this;
    }

    /** The marker's text (its snippet). */
    public d a(String text) {
        this.text = text;
        return this;
    }

    public d a(a_2 icon) {
        this.icon = icon;
        return this;
    }

    /** The icon's anchor, as fractions of its width and height. */
    public d a(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public String getText() {
        return text;
    }

    public a_2 getIcon() {
        return icon;
    }
}
