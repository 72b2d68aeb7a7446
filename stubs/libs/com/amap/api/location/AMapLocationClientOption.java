/*
 * Stand-in for com.amap.api.location.AMapLocationClientOption of the AMap (Gaode) location SDK (AMapLocationClient API of 2.x-3.x, 2016-2017): the mode
 * picks the host's location providers AMapLocationClient may read.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        /** Network providers only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors,
        /** Every provider. */
        Hight_Accuracy
    }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    /** Kept; the client reports once per startLocation (the app's one interval is 100000000 ms). */
    public AMapLocationClientOption setInterval(long millis) {
        interval = millis;
        return this;
    }
}
