/*
 * Stand-in for com.amap.api.maps.model.CircleOptions of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017): builder of a circle
 * (centre, radius in metres, colours, stroke width in pixels).
 */
package com.amap.api.maps.model;

import android.graphics.Color;

public final class CircleOptions {
    LatLng center;
    double radius;
    int strokeColor = Color.BLACK;
    int fillColor = Color.TRANSPARENT;
    float strokeWidth = 10;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
