/*
 * Stand-in for the QQ open SDK (com.tencent.connect): UserInfo. Not the library: QQ is not
 * available on this device, so getUserInfo reports onError(UiError) on the main thread; no profile
 * is made up.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "QQ is not available on this device", null));
            }
        });
    }
}
