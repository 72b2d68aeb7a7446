/*
 * Test helper placed in the map's package, so it can read the markers, circles, polylines and
 * location straight from the map a MapView holds.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/** Test access to what the stand-in map holds (the whole map, not only what the view frames). */
public class MapProbe {
    public static List<Marker> markers(MapView v) {
        return v.getMap().markers;
    }

    public static List<Circle> circles(MapView v) {
        return v.getMap().circles;
    }

    public static List<Polyline> polylines(MapView v) {
        return v.getMap().polylines;
    }

    /** The my-location dot, or null when the map shows none. */
    public static Location myLocation(MapView v) {
        // Returns null while the location layer is off, even when a location has been set.
        return v.getMap().myLocationEnabled ? v.getMap().myLocation : null;
    }
}
