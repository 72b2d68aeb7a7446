/*
 * Stand-in for com.amap.api.navi.AMapNaviViewOptions of the AMap (Gaode) navigation SDK (1.9.x API, 2016): view options. The
 * screen-always-bright one keeps the screen on; the others concern live guidance and are only kept.
 */
package com.amap.api.navi;

public class AMapNaviViewOptions {
    boolean reCalculateRouteForYaw = true, reCalculateRouteForTrafficJam, trafficInfoUpdateEnabled = true,
            cameraInfoUpdateEnabled = true, screenAlwaysBright = true;

    public void setReCalculateRouteForYaw(boolean enabled) {
        reCalculateRouteForYaw = enabled;
    }

    public void setReCalculateRouteForTrafficJam(boolean enabled) {
        reCalculateRouteForTrafficJam = enabled;
    }

    public void setTrafficInfoUpdateEnabled(boolean enabled) {
        trafficInfoUpdateEnabled = enabled;
    }

    public void setCameraInfoUpdateEnabled(boolean enabled) {
        cameraInfoUpdateEnabled = enabled;
    }

    public void setScreenAlwaysBright(boolean enabled) {
        screenAlwaysBright = enabled;
    }
}
