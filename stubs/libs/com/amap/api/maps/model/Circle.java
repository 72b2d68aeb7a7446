/*
 * Stand-in for com.amap.api.maps.model.Circle of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017): a circle on the map, as
 * built by AMap.addCircle from its options; the getters are what MapView draws.
 */
package com.amap.api.maps.model;

public final class Circle {
    private final LatLng center;
    private final double radius;
    private final int strokeColor, fillColor;
    private final float strokeWidth;

    public Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
        strokeColor = options.strokeColor;
        fillColor = options.fillColor;
        strokeWidth = options.strokeWidth;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
