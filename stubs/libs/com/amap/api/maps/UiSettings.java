/*
 * Stand-in for com.amap.api.maps.UiSettings of the AMap (Gaode) 3D map SDK (4.x API, 2016-2017). The
 * settings are kept; this plain map draws no buttons or scale bar and has no tilt gesture.
 */
package com.amap.api.maps;

public final class UiSettings {
    boolean myLocationButtonEnabled, tiltGesturesEnabled = true, scaleControlsEnabled, zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
