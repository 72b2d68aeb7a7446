/*
 * Stand-in for com.autonavi.tbt.NaviStaticInfo of the AMap (Gaode) navigation SDK (1.9.x API, 2016; the
 * turn-by-turn engine's type). Only a type here: a parameter of AMapNaviListener callbacks of live
 * guidance, which this stand-in does not simulate.
 */
package com.autonavi.tbt;

public class NaviStaticInfo {
}
