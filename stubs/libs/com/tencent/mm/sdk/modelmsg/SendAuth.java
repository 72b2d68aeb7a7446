/*
 * Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk.modelmsg): SendAuth. Not the
 * library: the sign-in request with its scope and state (never sent: there is no WeChat app here).
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
