// Plain stand-in for the map renderer's UI settings (not rebuilt): there are no map controls,
// so the switches store nothing. The code turns off three of them by shrunk names (a, b, c)
// whose use doesn't tell which controls they are.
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
