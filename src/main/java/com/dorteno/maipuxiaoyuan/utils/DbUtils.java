package com.dorteno.maipuxiaoyuan.utils;

import com.loopj.android.http.AsyncHttpClient;

/**
 * 共用的网络请求客户端
 */
public class DbUtils {
    public static AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
}
