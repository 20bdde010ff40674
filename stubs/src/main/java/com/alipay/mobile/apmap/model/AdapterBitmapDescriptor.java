package com.alipay.mobile.apmap.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the map adapter's marker icon: a bitmap.
 */
public class AdapterBitmapDescriptor {
    private final Bitmap bitmap;

    AdapterBitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
