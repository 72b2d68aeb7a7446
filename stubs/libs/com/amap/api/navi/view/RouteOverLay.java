/*
 * Stand-in for com.amap.api.navi.view.RouteOverLay of the AMap (Gaode) navigation SDK (1.9.x API, 2016): draws a planned route
 * on an AMap as one polyline (no traffic data here, so one colour with or without the traffic line),
 * dims it by transparency (0 = opaque) and fits the camera to it.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.List;

public class RouteOverLay {
    private static final int ROUTE_COLOR = Color.rgb(0x1E, 0x88, 0xE5);

    private final AMap map;
    private final AMapNaviPath path;
    private final Context context;
    private Polyline line;
    private float transparency;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
        this.context = context;
    }

    public void setTrafficLine(boolean enabled) {
    }

    public void addToMap() {
        if (path == null) {
            return;
        }
        List<NaviLatLng> coords = path.getCoordList();
        LatLng[] points = new LatLng[coords.size()];
        for (int i = 0; i < points.length; i++) {
            points[i] = new LatLng(coords.get(i).getLatitude(), coords.get(i).getLongitude());
        }
        line = map.addPolyline(new PolylineOptions().add(points).color(color()));
    }

    public void removeFromMap() {
        if (line != null) {
            line.remove();
            line = null;
        }
    }

    public void setTransparency(float transparency) {
        this.transparency = Math.max(0, Math.min(1, transparency));
        if (line != null) {
            line.setColor(color());
        }
    }

    private int color() {
        return (ROUTE_COLOR & 0xFFFFFF) | Math.round((1 - transparency) * 255) << 24;
    }

    /**
     * Centres the camera on the route at the zoom that fits it into 60% of the screen (MapView's
     * scale: 256 dp per world width at zoom 0).
     */
    public void zoomToSpan() {
        if (path == null || path.getCoordList().isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (NaviLatLng p : path.getCoordList()) {
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLng = Math.min(minLng, p.getLongitude());
            maxLng = Math.max(maxLng, p.getLongitude());
        }
        double midLat = (minLat + maxLat) / 2;
        double spanX = Math.max((maxLng - minLng) / 360, 1e-12);
        double spanY = Math.max((maxLat - minLat) / (360 * Math.cos(Math.toRadians(midLat))), 1e-12);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double worldWidth = Math.min(metrics.widthPixels * 0.6 / spanX, metrics.heightPixels * 0.6 / spanY);
        float zoom = (float) (Math.log(worldWidth / (256 * metrics.density)) / Math.log(2));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(midLat, (minLng + maxLng) / 2), zoom));
    }
}
