/*
 * Stand-in for com.amap.api.maps.model.BitmapDescriptor of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017): the bitmap of
 * a marker or my-location icon.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
