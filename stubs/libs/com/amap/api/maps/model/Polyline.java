/*
 * Stand-in for com.amap.api.maps.model.Polyline of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017): a line on the map, as
 * built by AMap.addPolyline; a colour change or removal redraws the map.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final List<Polyline> owner;
    private final Runnable redraw;
    private volatile int color;

    /** owner: the map's polyline list, which remove() takes it out of. */
    public Polyline(PolylineOptions options, List<Polyline> owner, Runnable redraw) {
        points = new ArrayList<LatLng>(options.points);
        color = options.color;
        this.owner = owner;
        this.redraw = redraw;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<LatLng>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        redraw.run();
    }

    public void remove() {
        owner.remove(this);
        redraw.run();
    }
}
