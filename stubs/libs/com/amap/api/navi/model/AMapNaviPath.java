/*
 * Stand-in for com.amap.api.navi.model.AMapNaviPath of the AMap (Gaode) navigation SDK (1.9.x API, 2016): a planned route
 * (strategy, points), its length in metres along the points and its time in seconds at the speed
 * AMapNavi assumes for it.
 */
package com.amap.api.navi.model;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final int strategy;
    private final List<NaviLatLng> coords;
    private final int allLength, allTime;

    public AMapNaviPath(int strategy, List<NaviLatLng> coords, double metresPerSecond) {
        this.strategy = strategy;
        this.coords = new ArrayList<NaviLatLng>(coords);
        double length = 0;
        for (int i = 0; i + 1 < coords.size(); i++) {
            NaviLatLng a = coords.get(i), b = coords.get(i + 1);
            length += AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                    new LatLng(b.getLatitude(), b.getLongitude()));
        }
        allLength = (int) Math.round(length);
        allTime = (int) Math.round(length / metresPerSecond);
    }

    public int getStrategy() {
        return strategy;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public List<NaviLatLng> getCoordList() {
        return new ArrayList<NaviLatLng>(coords);
    }
}
