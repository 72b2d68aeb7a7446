/*
 * Stand-in for the Sophix hot-fix SDK 3.x (com.taobao.sophix): SophixApplication. Not the library:
 * no patching. In attachBaseContext it creates the Application class named by the @SophixEntry
 * annotation on one of its own nested classes and attaches it to the same base context
 * (Application.attach, else ContextWrapper.attachBaseContext, by reflection); onCreate,
 * onTerminate, onLowMemory, onTrimMemory and onConfigurationChanged are handed on to it. The system
 * still knows this object as the app's Application (getApplicationContext() returns it); the entry
 * application knows itself as `this`. Activity lifecycle callbacks registered on the entry
 * application are not called by the system.
 */
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.lang.reflect.Method;

public class SophixApplication extends Application {
    private Application entry;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        createEntry(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createEntry(getBaseContext());
        if (entry != null) entry.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (entry != null) entry.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (entry != null) entry.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (entry != null) entry.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (entry != null) entry.onConfigurationChanged(newConfig);
    }

    private void createEntry(Context base) {
        if (entry != null) return;
        Class<?> entryClass = null;
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry annotation = nested.getAnnotation(SophixEntry.class);
            if (annotation != null) entryClass = annotation.value();
        }
        if (entryClass == null) return;
        try {
            Application app = (Application) entryClass.getDeclaredConstructor().newInstance();
            try {
                Method attach = Application.class.getDeclaredMethod("attach", Context.class);
                attach.setAccessible(true);
                attach.invoke(app, base);
            } catch (ReflectiveOperationException e) {
                if (app.getBaseContext() == null) {
                    Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                    attach.setAccessible(true);
                    attach.invoke(app, base);
                }
            }
            entry = app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start " + entryClass.getName(), e);
        }
    }
}
