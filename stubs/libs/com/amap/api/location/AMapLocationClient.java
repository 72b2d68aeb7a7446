/*
 * Stand-in for com.amap.api.location.AMapLocationClient of the AMap (Gaode) location SDK (AMapLocationClient API of 2.x-3.x, 2016-2017). Not the real SDK,
 * which locates through AMap's servers: startLocation reports, on the main looper, the newest last
 * known fix of the host's enabled providers (as the mode allows), with its address from the host's
 * Geocoder when there is one; without a fix it reports error 12 (no location permission) or 13 (no
 * fix from any source). One report per startLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        mainHandler.removeCallbacks(report);
        mainHandler.post(report);
    }

    /**
     * This only cancels a report not yet delivered, since this stub never locates periodically;
     * the SDK's stopLocation ends its repeated locating.
     */
    public void stopLocation() {
        mainHandler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
                if (option.locationMode == AMapLocationClientOption.AMapLocationMode.Device_Sensors && !gps
                        || option.locationMode == AMapLocationClientOption.AMapLocationMode.Battery_Saving && gps) {
                    continue;
                }
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(12, "缺少定位权限");
        }
        if (best == null) {
            return new AMapLocation(13, "定位失败，没有可用的定位来源");
        }
        AMapLocation location = new AMapLocation(best);
        // Every non-GPS provider counts as cell here, even a Wi-Fi-based fix, which the SDK gives
        // a type of its own.
        location.locationType = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_CELL;
        // Without a platform Geocoder the address getters stay empty strings; the SDK fills the
        // address itself.
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    location.province = orEmpty(address.getAdminArea());
                    location.city = orEmpty(address.getLocality());
                    location.district = orEmpty(address.getSubLocality());
                    location.street = orEmpty(address.getThoroughfare());
                    location.streetNum = orEmpty(address.getSubThoroughfare());
                }
            } catch (Exception e) {
                // no address: the fields stay empty
            }
        }
        return location;
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
