/*
 * Stand-in for EaseUI (Hyphenate's UI kit, 3.x; com.hyphenate.easeui.utils): EaseCommonUtils. Not
 * the library: whether the device has an available network connection.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class EaseCommonUtils {
    public static boolean isNetWorkConnected(Context context) {
        // A null context throws here, while the library returns false for it.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}
