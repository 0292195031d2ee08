// Plain stand-in for the map renderer's marker (not rebuilt): made by the map from its options.
package com.google.android.gms.maps.model;

public final class c_2 {

    private final String text;
    private final a_2 icon;

    /** Takes what the options hold when the marker is added. */
    public c_2(d options) {
        this.text = options.getText();
        this.icon = options.getIcon();
    }

    /** The text its options set with a(String), or null. */
    public String a() {
        return text;
    }

    public a_2 getIcon() {
        return icon;
    }
}
