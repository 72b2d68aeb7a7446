/*
 * Stand-in for com.amap.api.navi.AMapNaviListener of the AMap (Gaode) navigation SDK (1.9.x API, 2016). Every callback is a
 * no-op default method, so listeners override only what they need. This stand-in's AMapNavi calls
 * onCalculateRouteSuccess, onCalculateMultipleRoutesSuccess and onStartNavi; the others belong to
 * live guidance, which it does not simulate.
 */
package com.amap.api.navi;

import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

/**
 * Callbacks that the navigator sends to its registered listeners; here every method has an empty
 * default body, unlike the SDK's own interface, whose methods are abstract, so each listener class
 * there must implement all of them.
 */
public interface AMapNaviListener {
    default void onInitNaviFailure() {
    }

    default void onInitNaviSuccess() {
    }

    default void onStartNavi(int type) {
    }

    default void onTrafficStatusUpdate() {
    }

    default void onLocationChange(AMapNaviLocation location) {
    }

    default void onGetNavigationText(int type, String text) {
    }

    default void onEndEmulatorNavi() {
    }

    default void onArriveDestination() {
    }

    default void onArriveDestination(NaviStaticInfo info) {
    }

    default void onArriveDestination(AMapNaviStaticInfo info) {
    }

    default void onCalculateRouteSuccess() {
    }

    default void onCalculateRouteFailure(int errorInfo) {
    }

    default void onCalculateMultipleRoutesSuccess(int[] routeIds) {
    }

    default void onReCalculateRouteForYaw() {
    }

    default void onReCalculateRouteForTrafficJam() {
    }

    default void onArrivedWayPoint(int wayId) {
    }

    default void onGpsOpenStatus(boolean enabled) {
    }

    default void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    default void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    default void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
    }

    default void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    default void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    default void showCross(AMapNaviCross cross) {
    }

    default void hideCross() {
    }

    default void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    default void hideLaneInfo() {
    }

    default void notifyParallelRoad(int parallelRoadType) {
    }

    default void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    default void updateAimlessModeStatistics(AimLessModeStat stat) {
    }
}
