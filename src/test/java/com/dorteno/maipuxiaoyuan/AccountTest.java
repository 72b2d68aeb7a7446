/*
 * Runs the account flows end to end through the real activities. Each test types into fields and
 * clicks buttons, then checks toasts, button states, what MyApplication and the config preferences
 * hold, and rows in server.store. The base class restores the server's seed data before every
 * test. The seed parents 13800000001 and 13800000002 have a child and 13800000003 has none.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.activity.ForgetPwdActivity;
import com.dorteno.maipuxiaoyuan.activity.login.LoginActivity;
import com.dorteno.maipuxiaoyuan.activity.register.BindStudentPhoneActivity;
import com.dorteno.maipuxiaoyuan.activity.register.BindStudentRelationActivity;
import com.dorteno.maipuxiaoyuan.activity.register.RegisterOneActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in, register, lost password, and binding a child (steps 2 and 3). */
public class AccountTest extends AppTestBase {

    /**
     * Unlike the base logIn(String), this takes any password and waits for nothing. It returns the
     * log-in screen so a test can inspect it after a refused attempt; callers wait through follow
     * or waitForToast.
     */
    private LoginActivity logIn(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, phone);
        type(login, R.id.password, pwd);
        click(login, R.id.btn_login);
        return login;
    }

    /**
     * Returns the code the server saved for this number in its vercodes table. It is null until
     * the send request reaches the server, which is why tests poll it.
     */
    private String code(String mobile) {
        Map<String, Object> row = server.store.find("vercodes", "mobile", mobile);
        return row == null ? null : (String) row.get("code");
    }

    @Test
    public void logInWithChildrenEndsOnMain() {
        // Logging in leaves the account with id 501 and its first child, and saves the typed
        // number under "username" in the config preferences.
        logIn("13800000001", "123456");
        follow(MainActivity.class);
        assertEquals("501", MyApplication.getAccount().getmId());
        assertEquals("张小明", MyApplication.getStudent().getStudentName());
        assertEquals("13800000001", SPUtils.getString(RuntimeEnvironment.getApplication(), "username", ""));
    }

    @Test
    public void logInWithWrongPasswordShowsServerMessage() {
        // The toast text comes from the server's answer. No account is kept, and the button is
        // usable again for another try.
        LoginActivity login = logIn("13800000001", "654321");
        assertEquals("密码错误", waitForToast());
        assertNull(MyApplication.getAccount());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void logInWithEmptyPasswordIsRefusedBeforeAsking() {
        // The empty password is checked before any request is made, so the toast is already there
        // after the click's idle and no wait is needed.
        logIn("13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWithCodeThenBindByClass() {
        // Registration needs the code sent to the phone. The first try puts an "x" in front so the
        // code cannot match and the server refuses it; the second try uses the stored code and
        // moves on to binding a child.
        RegisterOneActivity reg = Robolectric.buildActivity(RegisterOneActivity.class).setup().get();
        type(reg, R.id.etInputPhone, "13800000009");
        click(reg, R.id.button1);
        waitUntil(() -> code("13800000009") != null);
        type(reg, R.id.password, "abcdef");
        type(reg, R.id.password_two, "abcdef");
        type(reg, R.id.test_set_code, "x" + code("13800000009"));
        click(reg, R.id.login);
        assertEquals("验证码错误", waitForToast());

        type(reg, R.id.test_set_code, code("13800000009"));
        click(reg, R.id.login);
        Intent next = nextStarted();
        assertEquals(LogonRegisterStudentBound.class.getName(), next.getComponent().getClassName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the new parent's password field as the fixed value checked here, not as
        // the typed text.
        Map<String, Object> parent = server.store.find("parents", "account", "13800000009");
        assertEquals("e80b5017098950fc58aad83c8c14978e", parent.get("pwd"));
    }

    @Test
    public void lostPasswordIsResetWithTheCode() {
        // The number arrives as the "number" extra, which the screen reads on start.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class).putExtra("number", "13800000002");
        ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class, i).setup().get();
        click(f, R.id.btn_time);
        assertEquals("验证码已发送", waitForToast());
        // The send button stays disabled while its countdown runs.
        assertFalse(f.findViewById(R.id.btn_time).isEnabled());
        type(f, R.id.test_set_code, code("13800000002"));
        type(f, R.id.password, "newpass1");
        click(f, R.id.login);
        // The screen finishes once the reset is accepted, and the new password must then log in.
        waitUntil(f::isFinishing);
        logIn("13800000002", "newpass1");
        follow(MainActivity.class);
    }

    @Test
    public void newParentBindsAChildThenLandsOnMain() {
        // The third parent has no child, so logging in sends them to the binding step with a
        // toast.
        logIn("13800000003", "123456");
        BindStudentPhoneActivity phone = follow(BindStudentPhoneActivity.class);
        assertEquals("请先绑定学生", ShadowToast.getTextOfLatestToast());

        // This is an unknown class teacher's number; the test waits until the field is enabled
        // again and then reads the refusal toast.
        type(phone, R.id.ed_phone, "13900000009");
        waitUntil(() -> phone.findViewById(R.id.ed_phone).isEnabled());
        assertEquals("未找到该手机号对应的班主任", ShadowToast.getTextOfLatestToast());

        // A known teacher's number fills in the school, class and teacher line.
        type(phone, R.id.ed_phone, "13900000001");
        TextView info = phone.findViewById(R.id.tv_class_info);
        waitUntil(() -> info.getText().toString().contains("老师"));
        assertEquals("阳光小学 / 一年级1班 / 王芳老师", info.getText().toString());

        // Searching by the character 小 lists three children of that class.
        type(phone, R.id.ed_id, "小");
        RecyclerView list = phone.findViewById(R.id.stuRecyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Robolectric lays nothing out by itself, so the list is measured and laid out at 480 by
        // 800 to create its row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View second = list.getChildAt(1);
        assertEquals("李小华", ((TextView) second.findViewById(R.id.bindStuByNameItem_NameTv)).getText().toString());
        // Choosing the second row, 李小华, enables the next button.
        second.findViewById(R.id.bindStuByNameItem_rootRl).performClick();
        Button next = phone.findViewById(R.id.btn_next);
        assertTrue(next.isEnabled());
        click(phone, R.id.btn_next);

        BindStudentRelationActivity rel = follow(BindStudentRelationActivity.class);
        // The binding screen has saved step 3 in the config preferences, and a later start resumes
        // from it.
        assertEquals("3", phone.getSharedPreferences("config", 0).getString("register_step", ""));
        assertEquals("李小华", ((TextView) rel.findViewById(R.id.tv_name)).getText().toString());
        click(rel, R.id.btn_submit);
        // Submitting without a relation is refused. The test waits for the dialog shown then to
        // close before it opens the picker.
        assertEquals("请选择您与学生的关系!", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(rel, R.id.ll_relation);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the picker straight away sets the relation to 爸爸.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !picker.isShowing());
        assertEquals("爸爸", ((TextView) rel.findViewById(R.id.ed_relation)).getText().toString());
        click(rel, R.id.btn_submit);

        // Finishing opens the main screen with the new child 1003, marks the step "ok" and leaves
        // exactly one binding row for parent 503.
        follow(MainActivity.class);
        assertEquals("1003", MyApplication.getStudent().getmId());
        assertEquals("ok", phone.getSharedPreferences("config", 0).getString("register_step", ""));
        assertEquals(1, server.store.where("bindings", "pid", "503").size());
    }

    /**
     * Each newStart runs the application start again and reports the one screen StartActivity
     * opened, which shows where the saved account and register_step lead.
     */
    @Test
    public void unfinishedRegistrationResumesAtTheSavedStep() {
        // a parent with no child yet is sent to bind one, and leaves the app there
        assertEquals(BindStudentPhoneActivity.class.getName(), logIn("13800000003").getComponent().getClassName());
        assertEquals(BindStudentPhoneActivity.class.getName(), newStart());
        // left at the relation step, which the binding screen saved
        SPUtils.setString(RuntimeEnvironment.getApplication(), "register_step", "3");
        assertEquals(BindStudentRelationActivity.class.getName(), newStart());
        // a parent with a child starts on the main screen
        logIn("13800000001");
        assertEquals(MainActivity.class.getName(), newStart());
    }
}
