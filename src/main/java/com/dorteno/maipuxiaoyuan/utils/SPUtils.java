/*
 * Reads and writes booleans and strings in the private "config" SharedPreferences file, which is
 * opened again on every call, so any Context reaches the same data.
 */
package com.dorteno.maipuxiaoyuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * "config" 配置的读写 (BaseActivity.sp 是同一个文件)
 */
public class SPUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // commit writes synchronously before it returns, so a read made right after sees the new
        // value.
        sp(context).edit().putBoolean(key, value).commit();
    }

    /** 微信登录相关的标记 */
    public static void setWXBoolean(Context context, String key, boolean value) {
        // Does the same write as setBoolean, so these flags share the config file and its keys
        // with everything else.
        setBoolean(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }
}
