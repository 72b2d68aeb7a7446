/*
 * Stand-in for com.amap.api.maps.model.LatLng of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017): a point in degrees,
 * latitude clamped to [-90, 90] and longitude wrapped into [-180, 180).
 */
package com.amap.api.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = longitude >= -180 && longitude < 180 ? longitude : ((longitude + 180) % 360 + 360) % 360 - 180;
    }
}
