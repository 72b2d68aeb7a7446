/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, pre-3.5): Tencent. Not the library: QQ is not
 * available on this device, so login refuses: it reports onError(UiError) on the main thread and
 * makes up no identity. The open id and access token are only kept; there is no activity result to
 * handle.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** Error code of the refusal (the app only shows its own text). */
    private static final int ERROR_QQ_UNAVAILABLE = -1;
    private final String appId;
    private final QQToken token = new QQToken();
    private String openId;
    private String accessToken;
    private String expiresIn;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Returns the refusal's error code; the listener hears of it through onError. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_UNAVAILABLE, "QQ is not available on this device", null));
            }
        });
        return ERROR_QQ_UNAVAILABLE;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public QQToken getQQToken() {
        return token;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
