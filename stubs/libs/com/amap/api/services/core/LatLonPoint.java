/*
 * Stand-in for com.amap.api.services.core.LatLonPoint of the AMap (Gaode) search SDK (3.x API, 2016):
 * a point in degrees. The app only passes it along; nothing reads it.
 */
package com.amap.api.services.core;

public class LatLonPoint {
    /**
     * Unlike the SDK's LatLonPoint, this stub has no getLatitude or getLongitude, so the stored
     * degrees cannot be read back.
     */
    private final double latitude, longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
