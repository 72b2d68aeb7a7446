/*
 * Stand-in for com.amap.api.maps.LocationSource of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017):
 * the app's source of fixes for the map's my-location layer (AMap.setMyLocationEnabled activates it).
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
