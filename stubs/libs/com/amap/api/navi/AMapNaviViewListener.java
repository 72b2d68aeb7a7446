/*
 * Stand-in for com.amap.api.navi.AMapNaviViewListener of the AMap (Gaode) navigation SDK (1.9.x API, 2016): the navigation
 * view's button callbacks, as no-op default methods. This stand-in's AMapNaviView calls
 * onNaviViewLoaded only (it draws no buttons).
 */
package com.amap.api.navi;

public interface AMapNaviViewListener {
    default void onNaviSetting() {
    }

    default void onNaviCancel() {
    }

    default boolean onNaviBackClick() {
        return false;
    }

    default void onNaviMapMode(int mode) {
    }

    default void onNaviTurnClick() {
    }

    default void onNextRoadClick() {
    }

    default void onScanViewButtonClick() {
    }

    default void onLockMap(boolean locked) {
    }

    default void onNaviViewLoaded() {
    }
}
