// Plain stand-in for the map renderer's UI settings (not rebuilt): there are no map controls,
// so the switches store nothing.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }
}
