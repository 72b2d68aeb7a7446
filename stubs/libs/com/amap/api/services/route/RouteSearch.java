/*
 * Stand-in for com.amap.api.services.route.RouteSearch of the AMap (Gaode) search SDK (3.x API,
 * 2016). Only its listener interface is used (implemented, never registered); route search needs
 * AMap's servers and is not provided.
 */
package com.amap.api.services.route;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }
}
