/*
 * Stand-in for com.amap.api.navi.model.NaviInfo of the AMap (Gaode) navigation SDK (1.9.x API, 2016): guidance progress.
 * Never produced here (no guidance is simulated), so it holds no values.
 */
package com.amap.api.navi.model;

public class NaviInfo {
    private int direction;

    public int getDirection() {
        return direction;
    }
}
