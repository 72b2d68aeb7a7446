/*
 * OkHttp interceptor that adds a "token" header to every request, taken from the account
 * MyApplication holds. With no account or no token, the request goes on unchanged.
 */
package com.dorteno.maipuxiaoyuan.utils;

import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.AcoountBean;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头带上登录时得到的 token
 */
public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        AcoountBean account = MyApplication.getAccount();
        if (account != null && account.getToken() != null) {
            // header() replaces any token header already on the request rather than adding a
            // second one.
            request = request.newBuilder().header("token", account.getToken()).build();
        }
        return chain.proceed(request);
    }
}
