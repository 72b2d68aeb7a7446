/*
 * Stand-in for com.amap.api.navi.AMapNavi of the AMap (Gaode) navigation SDK (1.9.x API, 2016). Not the real SDK, whose native
 * engine plans over AMap's road data: calculateDriveRoute plans simple candidate routes between the
 * given points (for the multi-route strategy 13: the straight line as "shortest distance" (strategy
 * 2) and two detours via an offset midpoint per leg as "default/speed" (0) and "avoid congestion"
 * (4); otherwise the straight line with the given strategy), each with its real length and a time
 * from an assumed speed, and reports them on the main looper. startNavi only reports the start: no
 * guidance is simulated.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    /** Guidance on real GPS fixes (2 is the emulator mode). */
    public static final int GPSNaviMode = 1;

    private static final int MULTIPLE_ROUTES = 13;
    private static AMapNavi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<AMapNaviListener>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<Integer, AMapNaviPath>();
    private int selectedId = -1;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /** Adds a listener; every listener set gets the callbacks. */
    public void setAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** false (and no callback) without a start or an end point. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
            int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            return false;
        }
        List<NaviLatLng> stops = new ArrayList<NaviLatLng>();
        stops.add(from.get(0));
        if (wayPoints != null) {
            stops.addAll(wayPoints);
        }
        stops.add(to.get(0));
        paths.clear();
        final int[] ids;
        if (strategy == MULTIPLE_ROUTES) {
            paths.put(1, new AMapNaviPath(4, detour(stops, 0.15), 45 / 3.6));
            paths.put(2, new AMapNaviPath(0, detour(stops, -0.10), 40 / 3.6));
            paths.put(3, new AMapNaviPath(2, stops, 30 / 3.6));
            ids = new int[] {1, 2, 3};
        } else {
            paths.put(1, new AMapNaviPath(strategy, stops, 35 / 3.6));
            ids = new int[] {1};
        }
        selectedId = ids[0];
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    if (ids.length > 1) {
                        listener.onCalculateMultipleRoutesSuccess(ids.clone());
                    } else {
                        listener.onCalculateRouteSuccess();
                    }
                }
            }
        });
        return true;
    }

    /** Each leg bent through its midpoint moved sideways by offset times the leg's length. */
    private static List<NaviLatLng> detour(List<NaviLatLng> stops, double offset) {
        List<NaviLatLng> points = new ArrayList<NaviLatLng>();
        for (int i = 0; i + 1 < stops.size(); i++) {
            NaviLatLng a = stops.get(i), b = stops.get(i + 1);
            double cos = Math.cos(Math.toRadians((a.getLatitude() + b.getLatitude()) / 2));
            double east = (b.getLongitude() - a.getLongitude()) * cos, north = b.getLatitude() - a.getLatitude();
            points.add(a);
            points.add(new NaviLatLng((a.getLatitude() + b.getLatitude()) / 2 + offset * east,
                    (a.getLongitude() + b.getLongitude()) / 2 - offset * north / cos));
        }
        points.add(stops.get(stops.size() - 1));
        return points;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return new HashMap<Integer, AMapNaviPath>(paths);
    }

    /** The selected route (the first one after a calculation), or null. */
    public AMapNaviPath getNaviPath() {
        return paths.get(selectedId);
    }

    public boolean selectRouteId(int id) {
        if (!paths.containsKey(id)) {
            return false;
        }
        selectedId = id;
        return true;
    }

    /** false without a planned route; otherwise reports onStartNavi(mode) on the main looper. */
    public boolean startNavi(final int mode) {
        if (getNaviPath() == null) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    listener.onStartNavi(mode);
                }
            }
        });
        return true;
    }

    /** Nothing runs between startNavi and stopNavi here. */
    public void stopNavi() {
    }

    /** Drops the listeners and routes; the next getInstance makes a new navigator. */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listeners.clear();
        paths.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
