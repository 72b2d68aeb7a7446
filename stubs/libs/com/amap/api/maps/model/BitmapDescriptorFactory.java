/*
 * Stand-in for com.amap.api.maps.model.BitmapDescriptorFactory of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017): wraps a
 * bitmap, or draws an app drawable into one. The real SDK takes the application context from its map
 * initialisation; here it is the running application (ActivityThread.currentApplication()).
 */
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    /** null when the resource cannot be loaded. */
    public static BitmapDescriptor fromResource(int resourceId) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            Drawable drawable = app.getResources().getDrawable(resourceId, app.getTheme());
            if (drawable instanceof BitmapDrawable) {
                return fromBitmap(((BitmapDrawable) drawable).getBitmap());
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return fromBitmap(bitmap);
        } catch (Exception e) {
            return null;
        }
    }
}
