/*
 * Stand-in for the Sophix hot-fix SDK 3.x (com.taobao.sophix.listener): PatchLoadStatusListener.
 * Not the library: how SophixManager.initialize reports the patch state.
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
