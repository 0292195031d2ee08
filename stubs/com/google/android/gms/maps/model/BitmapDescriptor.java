// Plain stand-in for the map renderer's bitmap descriptor (not rebuilt): holds a Bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** A marker icon. Made by {@link BitmapDescriptorFactory#fromBitmap(Bitmap)}. */
public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
