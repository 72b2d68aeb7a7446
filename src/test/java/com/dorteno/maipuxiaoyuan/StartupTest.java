/*
 * Drives the app's opening screens under Robolectric. The splash is built and the main looper is
 * advanced by hand so its timed work runs. Its permission request is then answered by calling the
 * activity's own callback. The tests check which screen follows in each state. The guide and
 * welcome screens are also built on their own, and the server panel test changes the static
 * HttpUrlConfig addresses, restoring them in a finally block so that later tests in the same
 * process see the old base.
 */
package com.dorteno.maipuxiaoyuan;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.dorteno.maipuxiaoyuan.activity.GuideActivity;
import com.dorteno.maipuxiaoyuan.activity.StartActivity;
import com.dorteno.maipuxiaoyuan.activity.login.LoginActivity;
import com.dorteno.maipuxiaoyuan.activity.login.WelcomeActivity;
import com.dorteno.maipuxiaoyuan.activity.register.RegisterOneActivity;
import com.dorteno.maipuxiaoyuan.http.HttpUrlConfig;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening the app: splash, permission, first-run guide, welcome screen and its server panel. */
public class StartupTest extends AppTestBase {

    /** Plays the splash until its fade ends; returns the splash with its permission request. */
    private StartActivity splash() {
        // setup() runs create, start and resume. idleFor then runs the main-looper tasks due
        // within three seconds. Work the splash delays longer than that would not have run, and
        // getLastRequestedPermission would have no request to return.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return start;
    }

    @Test
    public void firstStartAsksForStorageThenShowsGuide() {
        StartActivity start = splash();
        // Only the first requested permission is checked, and the result array below has exactly
        // one entry to match it.
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // No system dialog answers under Robolectric, so the test calls the callback itself,
        // reusing the request's own code so the activity recognises it.
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        follow(GuideActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void storageRefusedForGoodStillShowsGuide() {
        StartActivity start = splash();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // Same path as the granted case with the result flipped; both are expected to reach the
        // guide.
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        follow(GuideActivity.class);
    }

    @Test
    public void laterStartWithNobodyLoggedInShowsWelcome() {
        // Both preconditions are written before the splash is built, so they are already in place
        // when its timed work reads state. No permission answer is given in this test.
        SPUtils.setBoolean(RuntimeEnvironment.getApplication(), "isFirstStart", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash();
        follow(WelcomeActivity.class);
    }

    @Test
    public void tappingTheLastGuidePageLeavesTheGuideForGood() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Two pages, so item 1 below is the last one.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(android.graphics.Color.TRANSPARENT, guide.getWindow().getStatusBarColor());
        pager.setCurrentItem(1);
        // Runs the work posted by setCurrentItem so the page for item 1 exists before the pager's
        // children are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager can hold neighbouring pages as children too, so every child is scanned and
        // whichever has a click listener is clicked, rather than relying on a fixed index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        follow(WelcomeActivity.class);
        // The default passed is true, so false here means the flag was actually written as false.
        assertFalse(SPUtils.getBoolean(guide, "isFirstStart", true));
    }

    @Test
    public void welcomeOpensLogInAndRegister() {
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Both buttons are clicked on the same welcome activity, and each click is followed to its
        // own screen.
        click(w, R.id.btn_logon);
        follow(LoginActivity.class);
        click(w, R.id.btn_register);
        follow(RegisterOneActivity.class);
    }

    @Test
    public void serverPanelRewritesEveryAddressAndIsKept() {
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // BASE_URL is static and shared by every test in the process, so it is saved here to
        // restore it afterwards.
        String old = HttpUrlConfig.BASE_URL;
        ((EditText) w.findViewById(R.id.personalFrag_ipEt)).setText("http://127.0.0.1:1");
        // Applying the panel rewrites the base and the derived addresses, for example the base
        // plus "/account/login.action", and keeps the text in "config" under "resetIP".
        click(w, R.id.personalFrag_resetIPBtn);
        try {
            assertEquals("http://127.0.0.1:1", HttpUrlConfig.BASE_URL);
            assertEquals("http://127.0.0.1:1/account/login.action", HttpUrlConfig.LOGACTIVTY);
            assertEquals("http://127.0.0.1:1", w.getSharedPreferences("config", 0).getString("resetIP", null));
        } finally {
            ((EditText) w.findViewById(R.id.personalFrag_ipEt)).setText(old);
            click(w, R.id.personalFrag_resetIPBtn);
        }
    }
}
