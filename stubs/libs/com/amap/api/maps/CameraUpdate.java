/*
 * Stand-in for com.amap.api.maps.CameraUpdate of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017): a
 * change of the camera (target, zoom and/or tilt) that AMap.moveCamera applies.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target; // null: keep
    final float zoom;    // NaN: keep
    final float tilt;    // NaN: keep

    CameraUpdate(LatLng target, float zoom, float tilt) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
    }
}
