/*
 * Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk.modelbase): BaseReq. Not the
 * library: only the type of a request handed to IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
