/*
 * Stand-in for the Hyphenate (EaseMob) chat SDK 3.x: com.hyphenate.EMCallBack. Not the library: the
 * result callbacks of EMClient.login.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
