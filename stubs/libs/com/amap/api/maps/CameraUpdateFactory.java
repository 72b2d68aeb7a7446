/*
 * Stand-in for com.amap.api.maps.CameraUpdateFactory of the AMap (Gaode) 3D map SDK (4.x API,
 * 2016-2017): builds the camera changes the app asks for.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, Float.NaN);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom, Float.NaN);
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate(null, Float.NaN, tilt);
    }
}
