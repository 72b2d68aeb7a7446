/*
 * Starts the app through the Sophix hot-patch runtime before the application class named in
 * SophixEntry takes over. When Android attaches the base context, attachBaseContext installs
 * MultiDex on this application and then calls initSophix. initSophix reads the installed version
 * name and passes it, with a debug flag, to the SophixManager singleton before initialize(). Patch
 * load results come back through a listener that logs two of the status codes.
 */
package com.dorteno.maipuxiaoyuan.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * 阿里云热修复
 *  这个application只是一个空壳
 */

public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";
    // 此处SophixEntry应指定真正的Application，自定义的application在RealApplicationStub
    @Keep
    @SophixEntry(MyApplication.class)
    static class RealApplicationStub {

    }

    @Override
    protected void attachBaseContext(Context base) {
        // Must run first, since MultiDex.install and the package lookups in initSophix go through
        // this context.
        super.attachBaseContext(base);
        //分包
        MultiDex.install(SophixStubApplication.this);
        initSophix();
    }

private void initSophix() {
    // Stays "0.0.0" if the lookup below throws, because the empty catch leaves it unchanged.
    String appVersion = "0.0.0";
    try {
        appVersion = this.getPackageManager()
                .getPackageInfo(this.getPackageName(), 0).versionName;
    } catch (Exception e) {
    }
    final SophixManager instance = SophixManager.getInstance();
    // Debug is on only when FLAG_DEBUGGABLE is set in the application flags. initialize() closes
    // the chain, so every setting above is applied before it runs.
    instance.setContext(this)
            .setAppVersion(appVersion)
            .setSecretMetaData(null, null, null)
            .setEnableDebug((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            .setEnableFullLog()
            .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                @Override
                public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                    // 1: 补丁加载成功; 12: 预加载成功，需重启生效
                    if (code == 1) {
                        Log.i(TAG, "sophix load patch success!");
                    } else if (code == 12) {
                        Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                    }
                }
            }).initialize();
}
}
