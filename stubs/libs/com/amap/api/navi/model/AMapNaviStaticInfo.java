/*
 * Stand-in for com.amap.api.navi.model.AMapNaviStaticInfo of the AMap (Gaode) navigation SDK (1.9.x API, 2016). Only a type here: it is a
 * parameter of AMapNaviListener callbacks of live guidance, which this stand-in does not simulate.
 */
package com.amap.api.navi.model;

public class AMapNaviStaticInfo {
}
