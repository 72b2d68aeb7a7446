/*
 * Holds one shared AsyncHttpClient and two loaders that fetch a student's class teachers or class
 * parents by pid and sid. Both replies go through SaveObserver. On an "ok" reply with a non-null
 * list, it turns the list into JSON with Gson, stores it with SPUtils under a key built from pid
 * and sid, and passes the same JSON to the callback. Otherwise the callback gets the server
 * message, and network errors report a fixed failure text.
 */
package com.dorteno.maipuxiaoyuan.utils;

import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.BaseNewBean;
import com.dorteno.maipuxiaoyuan.bean.ParFriendsBean;
import com.dorteno.maipuxiaoyuan.bean.TearchFriendsBean;
import com.dorteno.maipuxiaoyuan.http.Callback;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 共用的网络请求客户端；班级老师和家长的加载
 */
public class DbUtils {
    public static AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    /**
     * 加载学生的班级老师 (parent/myteacher)，存为 "classTeacher_<pid>_<sid>" (与通讯录相同)；
     * callback 可为 null，成功时得到存下的 JSON
     */
    public static void loadClassTeacher(String pid, String sid, Callback callback) {
        HttpUtils.getInstance().getTearfriends(params(pid, sid),
                new SaveObserver<TearchFriendsBean>("classTeacher_" + pid + "_" + sid, callback) {
                    @Override
                    List<?> data(TearchFriendsBean bean) {
                        return bean.getData();
                    }
                });
    }

    /**
     * 加载学生的班级家长 (parent/myfriend)，存为 "classParent_<pid>_<sid>" (与通讯录相同)
     */
    public static void loadClassParents(String pid, String sid, Callback callback) {
        HttpUtils.getInstance().getParfriends(params(pid, sid),
                new SaveObserver<ParFriendsBean>("classParent_" + pid + "_" + sid, callback) {
                    @Override
                    List<?> data(ParFriendsBean bean) {
                        return bean.getData();
                    }
                });
    }

    private static Map<String, String> params(String pid, String sid) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", pid);
        params.put("sid", sid);
        return params;
    }

    /**
     * 成功时把列表存成 JSON 并告诉 callback
     */
    private abstract static class SaveObserver<T extends BaseNewBean> extends MyObserver<T> {
        private final String key;
        private final Callback callback;

        SaveObserver(String key, Callback callback) {
            this.key = key;
            this.callback = callback;
        }

        /**
         * Subclasses pick the list out of the reply. Only this list is stored, not the status or
         * message.
         */
        abstract List<?> data(T bean);

        @Override
        public void onNext(T bean) {
            // An "ok" status with a null list counts as a failure and stores nothing, so any value
            // saved earlier under the key stays.
            if ("ok".equals(bean.getStatus()) && data(bean) != null) {
                String json = new Gson().toJson(data(bean));
                // The value is saved before the callback runs.
                SPUtils.setString(MyApplication.getInstance(), key, json);
                if (callback != null) {
                    callback.success(json);
                }
            } else if (callback != null) {
                callback.fail(bean.getMsg());
            }
        }

        @Override
        public void onError(Throwable e) {
            // The callback is optional on every path. With a null callback, a successful reply is
            // still stored.
            super.onError(e);
            if (callback != null) {
                callback.fail("请求失败");
            }
        }
    }
}
