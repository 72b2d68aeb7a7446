/*
 * Stand-in for LoggingInterceptor 2.x/3.0 (com.ihsanbal.logging): LoggingInterceptor. Not the
 * library: an OkHttp 3 interceptor that passes the call on unchanged and, when loggable and the
 * level is not NONE, writes the request line and the response status line with android.util.Log
 * (headers and bodies are not logged).
 */
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every call goes on unchanged. Only two lines are logged, at the builder's priority (INFO unless
 * log() sets another): the request line, then the status line with the elapsed time in whole
 * milliseconds. No response line is written when proceed throws.
 */
public class LoggingInterceptor implements Interceptor {
    private final boolean loggable;
    private final Level level;
    private final int priority;
    private final String requestTag;
    private final String responseTag;

    private LoggingInterceptor(Builder builder) {
        loggable = builder.loggable;
        level = builder.level;
        priority = builder.priority;
        requestTag = builder.requestTag;
        responseTag = builder.responseTag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean log = loggable && level != Level.NONE;
        if (log) Log.println(priority, requestTag, request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        if (log) {
            long ms = (System.nanoTime() - start) / 1000000;
            Log.println(priority, responseTag, response.code() + " " + response.message() + " "
                    + request.url() + " (" + ms + " ms)");
        }
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
