/*
 * Stand-in for Umeng share 6.x (com.umeng.socialize): UMShareAPI. Not the library: the platforms'
 * apps (QQ, WeChat) are not on this device, so getPlatformInfo reports onStart and then, on the
 * main thread, onError; no identity is made up. onActivityResult has nothing to deliver.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // action 0: the app does not read it
                listener.onError(platform, 0, new IllegalStateException(platform + " is not available on this device"));
            }
        });
    }
}
