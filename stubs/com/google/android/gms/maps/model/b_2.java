// Plain stand-in for the map renderer's bitmap descriptor factory (not rebuilt).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class b_2 {

    private b_2() {
    }

    /** An icon showing the bitmap. */
    public static a_2 a(Bitmap bitmap) {
        return new a_2(bitmap);
    }
}
