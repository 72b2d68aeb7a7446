/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk.framework): ShareSDK. Not the library: the share service
 * cannot be had here, so there is nothing to set up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
