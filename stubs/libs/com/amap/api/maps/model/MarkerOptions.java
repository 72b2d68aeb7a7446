/*
 * Stand-in for com.amap.api.maps.model.MarkerOptions of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017): builder of a
 * marker (position, title, snippet, icon).
 */
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title, snippet;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** MapView draws every icon centred on its position, which is the (0.5, 0.5) the app asks for. */
    public MarkerOptions anchor(float u, float v) {
        return this;
    }
}
