// Plain stand-in for the map renderer's bitmap descriptor (not rebuilt): holds a Bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** A marker icon. Made by {@link b_2#a(Bitmap)}. */
public final class a_2 {

    private final Bitmap bitmap;

    a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
