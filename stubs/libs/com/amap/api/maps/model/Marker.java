/*
 * Stand-in for com.amap.api.maps.model.Marker of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017): a marker on the map, as
 * built by AMap.addMarker; changes redraw the map and destroy() takes it off the map.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final Runnable redraw;
    private final LatLng position;
    private final String title, snippet;
    private volatile BitmapDescriptor icon;
    private volatile boolean visible = true, infoWindowShown;

    /** owner: the map's marker list, which destroy() removes it from. */
    public Marker(MarkerOptions options, List<Marker> owner, Runnable redraw) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        this.owner = owner;
        this.redraw = redraw;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        ArrayList<BitmapDescriptor> icons = new ArrayList<BitmapDescriptor>();
        if (icon != null) {
            icons.add(icon);
        }
        return icons;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        redraw.run();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        redraw.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        redraw.run();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        redraw.run();
    }

    public void destroy() {
        owner.remove(this);
        infoWindowShown = false;
        redraw.run();
    }
}
