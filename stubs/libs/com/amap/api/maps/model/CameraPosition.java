/*
 * Stand-in for com.amap.api.maps.model.CameraPosition of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017). Only a type here:
 * the app names it in OnCameraChangeListener, which it never registers.
 */
package com.amap.api.maps.model;

public final class CameraPosition {
}
