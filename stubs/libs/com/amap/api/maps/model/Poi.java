/*
 * Stand-in for com.amap.api.maps.model.Poi of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017). Only a type here: this plain
 * map has no points of interest, so OnPOIClickListener is never called.
 */
package com.amap.api.maps.model;

public class Poi {
}
