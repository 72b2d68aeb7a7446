/*
 * Stand-in for com.amap.api.navi.AMapNaviView of the AMap (Gaode) navigation SDK (1.9.x API, 2016). Not the real guidance view
 * (map, turn arrows, buttons): a plain view that draws the route AMapNavi has selected, fitted into
 * its bounds, and tells its listener once it is loaded.
 */
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

public class AMapNaviView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AMapNaviViewListener listener;
    private List<NaviLatLng> route;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void onCreate(Bundle savedInstanceState) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNaviViewLoaded();
                }
            }
        });
    }

    public void onResume() {
        AMapNaviPath path = AMapNavi.getInstance(getContext()).getNaviPath();
        route = path == null ? null : path.getCoordList();
        invalidate();
    }

    /**
     * Empty in this stub, as onDestroy is; the real navigation view passes both calls on to the
     * map it contains, which pauses it and later releases it.
     */
    public void onPause() {
    }

    public void onDestroy() {
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        setKeepScreenOn(options.screenAlwaysBright);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        if (route == null || route.size() < 2) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (NaviLatLng p : route) {
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLng = Math.min(minLng, p.getLongitude());
            maxLng = Math.max(maxLng, p.getLongitude());
        }
        // Equirectangular: a degree of longitude is cos(latitude) degrees of latitude wide.
        double cos = Math.cos(Math.toRadians((minLat + maxLat) / 2));
        double spanX = Math.max((maxLng - minLng) * cos, 1e-9), spanY = Math.max(maxLat - minLat, 1e-9);
        double s = Math.min(getWidth() * 0.8 / spanX, getHeight() * 0.8 / spanY);
        double cx = (minLng + maxLng) / 2, cy = (minLat + maxLat) / 2;
        for (int i = 0; i + 1 < route.size(); i++) {
            NaviLatLng a = route.get(i), b = route.get(i + 1);
            canvas.drawLine((float) (getWidth() / 2.0 + (a.getLongitude() - cx) * cos * s),
                    (float) (getHeight() / 2.0 - (a.getLatitude() - cy) * s),
                    (float) (getWidth() / 2.0 + (b.getLongitude() - cx) * cos * s),
                    (float) (getHeight() / 2.0 - (b.getLatitude() - cy) * s), paint);
        }
    }
}
