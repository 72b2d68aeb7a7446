/*
 * Stand-in for Umeng share 6.x (com.umeng.socialize.media): UMImage. Not the library: holds the
 * image to share (no share happens on this device).
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
