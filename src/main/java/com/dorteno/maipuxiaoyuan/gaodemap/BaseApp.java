/*
 * A process-wide singleton, tied to the application instance, that reports the phone's latest
 * known position and holds a DCBD_Info built with the same context. Latitude and longitude are not
 * cached: each call scans the enabled location providers again.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dorteno.maipuxiaoyuan.application.MyApplication;

/**
 * 导航页面共用：手机当前位置（各定位来源里最新的一次定位，没有时为 0）和 dcbdInformation 设置
 */
public class BaseApp {
	private static BaseApp instance;
	private final Context context;
	public DCBD_Info dcbd_info;

	private BaseApp(Context context) {
		this.context = context;
		dcbd_info = new DCBD_Info(context);
	}

	public static BaseApp getInstance() {
		// Rebuilt whenever the application object has changed, so the stored context and dcbd_info
		// always belong to the current application.
		if (instance == null || instance.context != MyApplication.getInstance()) {
			instance = new BaseApp(MyApplication.getInstance());
		}
		return instance;
	}

	public double getCurrentLatitude() {
		Location location = getCurrentLocation();
		// A return of 0 also covers a missing permission and the case where no provider is
		// enabled.
		return location == null ? 0 : location.getLatitude();
	}

	public double getCurrentLongitude() {
		Location location = getCurrentLocation();
		return location == null ? 0 : location.getLongitude();
	}

	private Location getCurrentLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		try {
			// Only enabled providers are checked, and the fix with the largest getTime wins. For
			// example, a network fix that is newer than an older GPS fix is returned.
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime())) {
					newest = location;
				}
			}
		} catch (SecurityException e) {
			// 没有定位权限
		}
		return newest;
	}
}
