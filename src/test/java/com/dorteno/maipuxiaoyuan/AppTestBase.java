package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.dorteno.maipuxiaoyuan.activity.login.WelcomeActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.AcoountBean;
import com.dorteno.maipuxiaoyuan.javabean.BindStudentsBean;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app in Robolectric against the stand-in server: every test starts from the server's seed
 * data, with the app pointed at the server through its own setting (the server panel of the
 * welcome screen).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        server = StubServer.shared();
        server.store.reset();
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity w = c.get();
        ((EditText) w.findViewById(R.id.personalFrag_ipEt)).setText(server.url());
        w.findViewById(R.id.personalFrag_resetIPBtn).performClick();
        c.pause().stop().destroy();
        ShadowToast.reset();
    }

    /**
     * Logs the parent in as the app's log-in leaves it (account and first child in MyApplication
     * and the "config" preferences), from the server's data, without going through the screen.
     */
    protected void logIn(String phone) {
        java.util.Map<String, Object> p = server.store.find("parents", "account", phone);
        AcoountBean account = JSON.parseObject(StubServer.GSON.toJson(p), AcoountBean.class);
        MyApplication.setAccout(account);
        SPUtils.setString(RuntimeEnvironment.getApplication(), "username", phone);
        java.util.List<java.util.Map<String, Object>> kids = server.store.where("bindings", "pid", p.get("mId"));
        if (!kids.isEmpty()) {
            java.util.Map<String, Object> stu = new java.util.HashMap<>(server.store.find("students", "mId", kids.get(0).get("sid")));
            stu.put("className", server.store.find("classes", "classId", stu.get("classId")).get("className"));
            MyApplication.setStudent(JSON.parseObject(StubServer.GSON.toJson(stu), BindStudentsBean.StudentsBean.class));
        }
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, waiting for it (Robolectric hands them out newest first). */
    protected static Intent nextStarted() {
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Waits for the app to start an activity of the class, and starts it from that intent. */
    protected static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull(intent.getComponent());
        assertTrue("started " + intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(cls.getName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static String waitForToast() {
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
