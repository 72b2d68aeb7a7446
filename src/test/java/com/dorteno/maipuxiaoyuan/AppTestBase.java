/*
 * Base for the Robolectric app tests. Before each test it takes the shared StubServer and resets
 * its store to the seed rows. It then sets the server's address through the welcome screen's
 * address field and reset button, the way the app keeps its own server setting. The helpers drive
 * screens as a user would. Because the server answers on other threads, every wait runs the main
 * looper in a loop until a condition holds or ten seconds pass.
 */
package com.dorteno.maipuxiaoyuan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dorteno.maipuxiaoyuan.activity.StartActivity;
import com.dorteno.maipuxiaoyuan.activity.login.LoginActivity;
import com.dorteno.maipuxiaoyuan.activity.login.WelcomeActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        // One server serves every test; reset() undoes the writes of the previous test.
        server = StubServer.shared();
        server.store.reset();
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity w = c.get();
        ((EditText) w.findViewById(R.id.personalFrag_ipEt)).setText(server.url());
        w.findViewById(R.id.personalFrag_resetIPBtn).performClick();
        // The welcome screen is taken down and its toast cleared, so no test reads either.
        c.pause().stop().destroy();
        ShadowToast.reset();
    }

    /**
     * Logs the parent in through the app's log-in screen (LoginActivity, password 123456), as a
     * user does: the account, its first child and the files of the older pages are what the app
     * itself leaves. Returns the screen the log-in opened (MainActivity, or the binding step for a
     * parent with no child), not started; waits for the child's files that the older pages read.
     */
    protected Intent logIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, phone);
        type(login, R.id.password, "123456");
        click(login, R.id.btn_login);
        // Waits for the screen the log-in started and removes it from Robolectric's queue, so the
        // caller's next nextStarted or follow sees the screen that comes after it.
        Intent next = nextStarted();
        if (MyApplication.getStudent() != null) {
            // A parent with no child gets no such file, so the wait is skipped for them.
            waitUntil(RuntimeEnvironment.getApplication().getFileStreamPath("type.txt")::exists);
        }
        // Clears the log-in's toasts and dialogs, so a test's checks see only its own.
        ShadowToast.reset();
        ShadowDialog.reset();
        return next;
    }

    /** Binds children to the third parent (13800000003, who has none) on the server. */
    protected void bind503(String... sids) {
        for (String sid : sids) {
            // Each row links parent 503 to one child with relate "2"; the map keeps its fields in
            // insert order.
            java.util.Map<String, Object> b = new java.util.LinkedHashMap<>();
            b.put("pid", "503");
            b.put("sid", sid);
            b.put("relate", "2");
            server.store.insert("bindings", b);
        }
    }

    /**
     * A new start of the app past its guide (what the app remembers is read again, as at a cold
     * start): the one screen it opens.
     */
    protected String newStart() {
        // Running onCreate again reloads what the app remembers. Clearing isFirstStart skips the
        // guide, and the storage permission is granted before StartActivity runs.
        MyApplication.getInstance().onCreate();
        SPUtils.setBoolean(RuntimeEnvironment.getApplication(), "isFirstStart", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(StartActivity.class).setup();
        // Moves the looper's clock three seconds ahead, so anything StartActivity posted with a
        // delay of up to three seconds runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String started = nextStarted().getComponent().getClassName();
        // No second screen may follow: one start must open exactly one screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return started;
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // The ten-second limit is measured on the wall clock. Each round idles the main looper and
        // then sleeps 10 ms so server threads can deliver their answers. A final idle runs
        // whatever is still posted once the condition holds.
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
        // A one-element array lets the lambda keep the intent it took, because
        // getNextStartedActivity removes that intent from the queue.
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Waits for the app to start an activity of the class, and starts it from that intent. */
    protected static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        assertNotNull(intent.getComponent());
        assertTrue("started " + intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(cls.getName()));
        // Builds the activity from the app's own intent, so its extras reach it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static String waitForToast() {
        // Any toast ends the wait, so callers reset ShadowToast first whenever an older toast may
        // still be there.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Sets the whole text at once, so the field's text watchers see it as a single change.
     */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // performClick returns false when the view has no click listener, so the assert catches a
        // click that did nothing. The idle then runs what the click posted.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
