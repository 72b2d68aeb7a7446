/*
 * Small helpers: an 11-digit mobile number check, deleting a file from the app's private files
 * directory, and checking whether the GPS provider is on.
 */
package com.dorteno.maipuxiaoyuan.utils;

import android.content.Context;
import android.location.LocationManager;

import com.dorteno.maipuxiaoyuan.application.MyApplication;

/**
 * 杂项工具
 */
public class Utils {
    /** 11位手机号 */
    public static boolean isMobileNO(String mobiles) {
        // The number must be 1, then a digit from 3 to 9, then nine more digits. So 13800000001
        // matches, 12800000001 does not, and null gives false.
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }

    /** 删除 FileUtils 保存的文件 */
    public static void delFile(String name) {
        MyApplication.getInstance().getFileStreamPath(name).delete();
    }

    public static boolean isGpsEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
