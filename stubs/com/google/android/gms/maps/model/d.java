// Plain stand-in for the map renderer's marker options (not rebuilt): each setter returns this.
package com.google.android.gms.maps.model;

public final class d {

    private LatLng position;
    private String text;
    private a_2 icon;

    /** Draggable or not: the stand-in's pins are not dragged, so nothing is kept. */
    public d a(boolean draggable) {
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

    /** The icon's anchor: the stand-in's pins are plain views, so nothing is kept. */
    public d a(float u, float v) {
        return this;
    }

    public String getText() {
        return text;
    }

    public a_2 getIcon() {
        return icon;
    }
}
