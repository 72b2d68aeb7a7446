/*
 * Stand-in for com.amap.api.navi.model.NaviLatLng of the AMap (Gaode) navigation SDK (1.9.x API, 2016): a point of a route, in
 * degrees.
 */
package com.amap.api.navi.model;

public class NaviLatLng {
    private final double latitude, longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
