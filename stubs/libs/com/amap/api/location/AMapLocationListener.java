/*
 * Stand-in for com.amap.api.location.AMapLocationListener of the AMap (Gaode) location SDK (AMapLocationClient API of 2.x-3.x, 2016-2017): receives the
 * client's reports on the main thread.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
