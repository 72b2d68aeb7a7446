/*
 * Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk.openapi): WXAPIFactory. Not the
 * library: there is no WeChat app on this device, so the API it makes says so: registerApp keeps
 * the app id and returns true, isWXAppInstalled() is false, sendReq sends nothing and returns
 * false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    /**
     * The context and checkSignature are ignored in this stub. In the WeChat SDK, checkSignature
     * decides whether the installed WeChat app's signature is verified.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NoWeChat(appId);
    }

    private static class NoWeChat implements IWXAPI {
        private String appId;

        NoWeChat(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
