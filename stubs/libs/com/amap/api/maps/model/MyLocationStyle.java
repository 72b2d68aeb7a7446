/*
 * Stand-in for com.amap.api.maps.model.MyLocationStyle of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017): how MapView draws
 * the my-location dot (icon, accuracy circle fill, stroke colour and width).
 */
package com.amap.api.maps.model;

import android.graphics.Color;

public final class MyLocationStyle {
    private BitmapDescriptor icon;
    private int strokeColor = Color.argb(120, 0, 120, 255);
    private int radiusFillColor = Color.argb(40, 0, 120, 255);
    private float strokeWidth = 1;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return icon;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
