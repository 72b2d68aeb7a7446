/*
 * Stand-in for com.amap.api.navi.model.AMapNaviLocation of the AMap (Gaode) navigation SDK (1.9.x API, 2016): the position
 * during guidance. Never produced here (no guidance is simulated), so it holds no values.
 */
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private NaviLatLng coord;
    private float bearing;

    public NaviLatLng getCoord() {
        return coord;
    }

    public float getBearing() {
        return bearing;
    }
}
