/*
 * Stand-in for the Sophix hot-fix SDK 3.x (com.taobao.sophix): SophixManager. Not the library: the
 * hot-fix patch service cannot be had here (no network), so the setters only keep their values and
 * initialize() reports through the listener that there is no patch: onLoad(MODE_LOAD = 0,
 * CODE_NO_PATCH = 6, "no patch", version 0).
 */
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    /** Mode of the report: patch loading (the only one here). */
    private static final int MODE_LOAD = 0;
    /** Code of the report: there is no patch to load. */
    private static final int CODE_NO_PATCH = 6;
    private static final SophixManager INSTANCE = new SophixManager();
    private Application context;
    private String appVersion;
    private String idSecret;
    private String appSecret;
    private String rsaSecret;
    private boolean enableDebug;
    private boolean enableFullLog;
    private PatchLoadStatusListener listener;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        this.idSecret = idSecret;
        this.appSecret = appSecret;
        this.rsaSecret = rsaSecret;
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        enableFullLog = true;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        if (listener != null) listener.onLoad(MODE_LOAD, CODE_NO_PATCH, "no patch", 0);
    }
}
