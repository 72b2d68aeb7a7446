/*
 * Stand-in for com.amap.api.services.route.BusRouteResult of the AMap (Gaode) search SDK (3.x API, 2016).
 * Only a type here: a parameter of RouteSearch.OnRouteSearchListener, which is never called.
 */
package com.amap.api.services.route;

public class BusRouteResult {
}
