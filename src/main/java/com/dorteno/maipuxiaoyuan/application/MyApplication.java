/*
 * Holds the signed-in parent account and the current student as static state, restoring both from
 * the config preferences at start and saving every change back as JSON. Each setter also mirrors a
 * few ids into small text files through FileUtils. Choosing a student while an account exists
 * starts a request whose answer fills more files, but only if that student is still current when
 * it arrives. When a custom host is stored, every server address in HttpUrlConfig is rewritten. A
 * list of live activities, fed by lifecycle callbacks, lets all screens of one class be closed.
 */
package com.dorteno.maipuxiaoyuan.application;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dorteno.maipuxiaoyuan.bean.AcoountBean;
import com.dorteno.maipuxiaoyuan.bean.StuParVo;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.javabean.BindStudentsBean;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 真正的Application (SophixStubApplication 的 @SophixEntry)
 * 保存当前登录的家长账号和当前学生，冷启动时从 "config" 配置中恢复 (userbean、student_info)。
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "MyApplication";
    /**
     * Set in onCreate. Until then, the static save helpers do nothing and selectStudent cannot
     * read preferences.
     */
    private static MyApplication instance;
    private static AcoountBean account;
    private static BindStudentsBean.StudentsBean student;
    /** 本次启动已登录 */
    public static boolean login;
    /** 登录页要求检查版本更新 */
    public static boolean update;
    /**
     * Filled and emptied by the lifecycle callbacks below, so it holds exactly the activities
     * created and not yet destroyed.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, because every static helper that touches storage goes through this
        // instance.
        instance = this;
        // 界面记录挂在系统实际使用的 Application 上 (热修复壳 SophixStubApplication)
        ((Application) getApplicationContext()).registerActivityLifecycleCallbacks(this);
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        // 服务器地址设置 (欢迎页的服务器面板保存的 resetIP)
        String ip = sp.getString("resetIP", "");
        if (!TextUtils.isEmpty(ip)) {
            resetServer(ip);
        }
        String user = sp.getString("userbean", "");
        // An empty or missing entry means signed out or no student. A stored JSON string is parsed
        // back into the bean type its setter saved.
        account = TextUtils.isEmpty(user) ? null : JSON.parseObject(user, AcoountBean.class);
        String stu = sp.getString("student_info", "");
        student = TextUtils.isEmpty(stu) ? null : JSON.parseObject(stu, BindStudentsBean.StudentsBean.class);
    }

    /**
     * 把 HttpUrlConfig 中每个地址的协议和主机换成 ip (欢迎页的服务器面板和启动时)
     */
    public static void resetServer(String ip) {
        try {
            for (Field f : HttpUrlConfig.class.getFields()) {
                if (f.getType() == String.class) {
                    f.set(null, ((String) f.get(null)).replaceFirst("^\\w+://[^/]*", java.util.regex.Matcher.quoteReplacement(ip)));
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /** 当前登录的家长，未登录为 null */
    public static AcoountBean getAccount() {
        return account;
    }

    public static void setAccout(AcoountBean accout) {
        account = accout;
        // The preference is written before the file mirrors. Passing null removes the key and
        // writes empty strings into both files.
        save("userbean", accout);
        // 旧版页面从 classuid.txt 读取当前家长
        saveFile(accout == null ? "" : accout.getmId(), "classuid.txt");
        saveFile(accout == null ? "" : accout.getAccount(), "phoneStr.txt");
    }

    /** 当前学生，未绑定为 null */
    public static BindStudentsBean.StudentsBean getStudent() {
        return student;
    }

    public static void setStudent(BindStudentsBean.StudentsBean stu) {
        student = stu;
        save("student_info", stu);
        // 旧版页面从 sid.txt 读取当前学生
        saveFile(stu == null ? "" : stu.getmId(), "sid.txt");
        // Extra files are fetched only when a parent is signed in, because the request needs the
        // account id. Without an account, only sid.txt changes and the other files keep their old
        // contents.
        if (stu != null && account != null) {
            loadStudentFiles(stu.getmId());
        }
    }

    /** 旧版页面按学生 id 切换学生：在首页存下的绑定学生列表 (studentList) 中找到它，设为当前学生 */
    public static void selectStudent(String sid) {
        // Choosing the student who is already current returns at once, so no duplicate request is
        // sent.
        if (student != null && sid.equals(student.getmId())) {
            return;
        }
        // studentList holds a JSON array. The default "[]" parses to an empty list, so nothing is
        // selected if it was never saved, and an unknown sid also leaves the current student
        // unchanged.
        String list = instance.getSharedPreferences("config", MODE_PRIVATE).getString("studentList", "[]");
        for (BindStudentsBean.StudentsBean s : JSON.parseArray(list, BindStudentsBean.StudentsBean.class)) {
            if (sid.equals(s.getmId())) {
                setStudent(s);
                return;
            }
        }
    }

    /**
     * 旧版页面从文件读取当前学生的资料 (学生证类型、性别、头像、家长姓名与称呼、QQ、微信)：
     * 与服务页 (HomeFragment) 取自同一接口，只存仍是当前学生的应答
     */
    private static void loadStudentFiles(final String sid) {
        RequestParams params = new RequestParams();
        params.put("sid", sid);
        params.put("uid", account.getmId());
        params.put("flag", "");
        // A new client is made for each call. The handler runs later, by which time the user may
        // have switched students again.
        new AsyncHttpClient().post(HttpUrlConfig.STUDENTMESSAGE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject json = new JSONObject(content);
                    // The answer is dropped unless result is the string "100" and sid still
                    // matches the current student. This stops a slow reply for an earlier student
                    // from overwriting the files of the one now shown.
                    if (!"100".equals(json.get("result")) || student == null || !sid.equals(student.getmId())) {
                        return;
                    }
                    StuParVo s = JSON.parseObject(json.getJSONObject("student").toString(), StuParVo.class);
                    saveFile(s.getAvatar(), "atavar.txt");
                    saveFile(s.getType() + "", "type.txt");
                    saveFile(s.getParName(), "parentName.txt");
                    saveFile(s.getRelate() + "", "PersonalRelate.txt");
                    saveFile(s.getQq(), "QQName.txt");
                    saveFile(s.getWeixin(), "WXname.txt");
                    // Sex is compared as text, so 0 maps to 男 and any other value, including null,
                    // maps to 女.
                    saveFile("0".equals(s.getSex() + "") ? "男" : "女", "childSex.txt");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void saveFile(String content, String name) {
        // Before onCreate has set the instance there is no context, so the write is skipped
        // without notice.
        if (instance != null) {
            FileUtils.save(instance, content, name);
        }
    }

    private static void save(String key, Object value) {
        if (instance != null) {
            SharedPreferences.Editor editor = instance.getSharedPreferences("config", MODE_PRIVATE).edit();
            // Removing the key makes onCreate read an empty string and restore null on the next
            // start.
            if (value == null) {
                editor.remove(key);
            } else {
                editor.putString(key, JSON.toJSONString(value));
            }
            // commit writes synchronously, so the value is stored before the setter returns.
            editor.commit();
        }
    }

    /** 友盟账号统计 (统计服务不在本机，只记日志) */
    public void registerUmengAnalysis(String account) {
        Log.i(TAG, "analytics sign-in " + account);
    }

    /** 友盟推送别名 (推送服务不在本机，只记日志) */
    public void registerPusthAlias() {
        Log.i(TAG, "push alias " + (account == null ? null : account.getmId()));
    }

    /** 友盟推送 (推送服务不在本机，只记日志) */
    public void registerUmengPusth(String account) {
        Log.i(TAG, "push register " + account);
    }

    /** 关闭某一类的所有界面 */
    public void finishActivity(Class<?> cls) {
        // The loop runs over a copy, so it stays valid even if onActivityDestroyed removes entries
        // from the live list while it runs.
        for (Activity activity : new ArrayList<>(activities)) {
            // Classes must match exactly, so an instance of a subclass of cls is not closed.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
