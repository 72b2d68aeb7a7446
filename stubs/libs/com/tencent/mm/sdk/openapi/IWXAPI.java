/*
 * Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk.openapi): IWXAPI. Not the library:
 * the calls the app makes to the WeChat app (see WXAPIFactory for what they do here).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
