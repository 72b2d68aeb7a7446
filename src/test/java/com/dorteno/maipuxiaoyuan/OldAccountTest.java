/*
 * Drives the older log-in screens and the card-based child binding through Robolectric, checking
 * toasts, started intents, files read back through FileUtils, and records in server.store. logIn
 * opens LogonActivity, follows it to LogonAgainActivity and fills the fields without pressing
 * log-in. scan passes a card number through CaptureActivity and returns a new binding screen.
 * chooseClass and submit then fill that screen; chooseClass uses pick, which reopens a picker
 * dialog until its NumberPickers exist, turns them with synthetic touch events and confirms. The
 * tests depend on records the test server already holds, such as parents 501 and 503 and students
 * 1002 to 1004.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.activity.ForgetPwdActivity;
import com.dorteno.maipuxiaoyuan.activity.login.LoginActivity;
import com.dorteno.maipuxiaoyuan.activity.register.RegisterOneActivity;
import com.dorteno.maipuxiaoyuan.scan.CaptureActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older log-in (LogonActivity, LogonAgainActivity) and binding a child by school and class. */
public class OldAccountTest extends AppTestBase {

    /**
     * Any exception is turned into null, so callers treat null as "not written yet" and can poll
     * with waitUntil.
     */
    private static String file(String name) {
        try {
            return FileUtils.read(RuntimeEnvironment.getApplication(), name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The id must name a TextView or a subclass such as EditText; any other view type throws
     * ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A new toast with this text (the one before is forgotten). */
    private static void expectToast(String text, Runnable action) {
        // Resetting first means a toast shown before the action no longer counts, so only the
        // toast the action raises is compared.
        ShadowToast.reset();
        action.run();
        assertEquals(text, waitForToast());
    }

    /**
     * Returns with both fields typed but log-in not pressed, so a test can choose when to click
     * and can retype a field between attempts.
     */
    private static LogonAgainActivity logIn(String phone, String pwd) {
        LogonActivity first = Robolectric.buildActivity(LogonActivity.class).setup().get();
        click(first, R.id.btn_logon);
        LogonAgainActivity again = follow(LogonAgainActivity.class);
        type(again, R.id.username, phone);
        type(again, R.id.password, pwd);
        return again;
    }

    @Test
    public void logInAgainSavesTheFilesTheOlderPagesRead() {
        LogonAgainActivity again = logIn("13800000001", "654321");
        // A wrong password must be refused on this same screen before the correct one is typed.
        expectToast("登录密码有误，请重新输入！", () -> click(again, R.id.login));

        type(again, R.id.password, "123456");
        click(again, R.id.login);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertEquals("501", MyApplication.getAccount().getmId());
        // both children are saved; sid.txt is written per child, the last one stays
        waitUntil(() -> file("card.txt") != null);
        assertTrue(file("card.txt").contains("张小明") && file("card.txt").contains("张小红"));
        assertEquals("1002", file("sid.txt"));
        assertEquals("501", file("classuid.txt"));
        assertEquals("13800000001", file("phoneStr.txt"));
        // the number typed is kept, never the password
        assertEquals("13800000001", file("logusernumberorpwd.txt"));
        // The second field between the bars is empty, which gives the double bar after the name.
        assertEquals("张伟||501|13800000001", file("loguser.txt"));
        assertTrue(file("kind.txt").startsWith("GPS定位|远程聆听|考勤|"));
    }

    @Test
    public void otherWaysInAreRefusedOrSentOn() {
        LogonAgainActivity again = logIn("13800000099", "123456");
        // The number 13800000099 has no account, so log-in is refused with the not-registered
        // toast.
        expectToast("用户不存在，请先注册用户！", () -> click(again, R.id.login));
        // no QQ or WeChat on this device: the stand-ins refuse
        expectToast("登录出错", () -> click(again, R.id.btn_qq_logon));
        expectToast("用户未安装微信", () -> click(again, R.id.btn_weixin_logon));

        // The forgot-password link checks in order: an empty number, then a 7-digit number with
        // the wrong format, and only a valid number is passed on as the "number" extra.
        type(again, R.id.username, "");
        expectToast("请输入手机号", () -> click(again, R.id.login_forget_pwd));
        type(again, R.id.username, "1380000");
        expectToast("手机号格式不对", () -> click(again, R.id.login_forget_pwd));
        type(again, R.id.username, "13800000002");
        click(again, R.id.login_forget_pwd);
        Intent forgot = nextStarted();
        assertEquals(ForgetPwdActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals("13800000002", forgot.getStringExtra("number"));

        click(again, R.id.patriarch_register);
        assertEquals(RegisterOneActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(again, R.id.btn_back);
        assertTrue(again.isFinishing());
    }

    /**
     * Depth-first walk in child order, so pick can map turns[i] onto the i-th visible column;
     * hidden pickers are skipped and do not shift the indexes.
     */
    private static void pickersOf(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                pickersOf(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Drags the picker's wheel up by some items, as a finger would. */
    private static void swipe(NumberPicker p, int items) {
        // Example with h = 300 and items = 1: y = 230, the press lands at 250, moves climb from
        // 230 to 130 in 5-pixel steps, and the release is at 130, so each item is about a third of
        // the picker's height. The moves are spaced 1000 ms apart, which keeps the gesture slow.
        int h = p.getHeight(), y = h * 5 / 6 - 20;
        long t = SystemClock.uptimeMillis();
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y + 20, 0));
        for (int moved = 0; moved <= items * h / 3; moved += 5) {
            p.dispatchTouchEvent(MotionEvent.obtain(t, t += 1000, MotionEvent.ACTION_MOVE, 10, y - moved, 0));
        }
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, y - items * h / 3, 0));
    }

    /**
     * Taps the field (again while the picker has nothing to show yet: its list comes from the
     * server), turns each column's wheel by the given items, and confirms. Returns what column 1 offered.
     */
    private static List<String> pick(Activity a, int id, int... turns) {
        List<NumberPicker> pickers = new ArrayList<>();
        // A one-element array lets the lambda replace the dialog reference, because locals
        // captured by a lambda must be effectively final.
        AlertDialog[] d = new AlertDialog[1];
        // Each try closes the previous dialog, taps the field again and searches the newest
        // AlertDialog; it stops once a showing dialog holds at least one visible NumberPicker.
        waitUntil(() -> {
            if (d[0] != null) {
                d[0].dismiss();
            }
            click(a, id);
            d[0] = ShadowAlertDialog.getLatestAlertDialog();
            pickers.clear();
            if (d[0] != null && d[0].isShowing()) {
                pickersOf(d[0].getWindow().getDecorView(), pickers);
            }
            return !pickers.isEmpty();
        });
        // A turn of zero leaves that column alone, and columns beyond the turns given are not
        // touched.
        for (int i = 0; i < turns.length; i++) {
            if (turns[i] > 0) {
                swipe(pickers.get(i), turns[i]);
            }
        }
        // Column 0's values are copied after turning, so the list reflects what that column shows
        // once the earlier columns have moved.
        List<String> offered = new ArrayList<>(java.util.Arrays.asList(pickers.get(0).getDisplayedValues()));
        d[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dialog to close lets the next step read the field text that the confirm
        // wrote.
        waitUntil(() -> !d[0].isShowing());
        return offered;
    }

    /** Scans the card number (typed into the scanner stand-in) and comes back to a new binding screen. */
    private static LogonRegisterStudentBound scan(LogonRegisterStudentBound from, String number) {
        click(from, R.id.png_scan);
        CaptureActivity scanner = follow(CaptureActivity.class);
        // This depends on the scanner's layout order: the first child of the content root is the
        // number field and the second is the view that submits it.
        ViewGroup root = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(number);
        root.getChildAt(1).performClick();
        // A new binding screen is returned; later steps must use it rather than the screen passed
        // in.
        return follow(LogonRegisterStudentBound.class);
    }

    /** School 阳光小学 in 北京市 and a class of its first grade (0: 1班, 1: 2班). */
    private static void chooseClass(LogonRegisterStudentBound b, int cls) {
        // One item down in the first column selects 北京市, and the field shows province and city
        // joined together.
        pick(b, R.id.city, 1);
        assertEquals("北京市北京市", text(b, R.id.city));
        assertEquals(java.util.Arrays.asList("阳光小学", "实验小学"), pick(b, R.id.layout_school));
        // The first column stays on its first entry, the first grade, and the second column picks
        // the class.
        pick(b, R.id.layout_class, 0, cls);
    }

    private static void submit(LogonRegisterStudentBound b, String name, String teacherPhone) {
        type(b, R.id.name_et, name);
        type(b, R.id.cell_phone_number, teacherPhone);
        click(b, R.id.perfect_register);
    }

    @Test
    public void bindAChildBySchoolAndClassThenCompleteTheProfile() {
        logIn("13800000003");
        LogonRegisterStudentBound first = Robolectric.buildActivity(LogonRegisterStudentBound.class).setup().get();
        // Tapping the city field before any card is scanned only raises a toast.
        expectToast("请先扫描学生证", () -> click(first, R.id.city));
        LogonRegisterStudentBound b = scan(first, "860004");
        assertEquals("860004", text(b, R.id.view_number));

        // the first city offered has no school of ours
        expectToast("暂无数据", () -> pick(b, R.id.city));
        assertEquals("广东省广州市", text(b, R.id.city));
        chooseClass(b, 1);
        assertEquals("阳光小学", text(b, R.id.text_school));
        assertEquals("一年级2班", text(b, R.id.text_class));

        // The teacher's number must match this class: 13900000001 is refused, while 13900000002 is
        // accepted and opens the profile page.
        expectToast("班主任手机号不正确", () -> submit(b, "王小丽", "13900000001"));
        submit(b, "王小丽", "13900000002");
        LogonRegisterPerfectinformation info = follow(LogonRegisterPerfectinformation.class);
        assertEquals("王小丽", text(info, R.id.tv_name));

        expectToast("请输入家长姓名", () -> click(info, R.id.btn_finish));
        type(info, R.id.et_name, "王军");
        expectToast("请选择与学生的关系", () -> click(info, R.id.btn_finish));
        // One item down in the relation picker gives 妈妈, which the server stores as relate "2", so
        // the first option counts as 1.
        assertEquals(java.util.Arrays.asList("爸爸", "妈妈", "爷爷", "奶奶", "其他"), pick(info, R.id.tv_relation, 1));
        assertEquals("妈妈", text(info, R.id.tv_relation));
        expectToast("注册完成，请登录", () -> click(info, R.id.btn_finish));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        Map<String, Object> binding = server.store.find("bindings", "pid", "503");
        assertEquals("1004", String.valueOf(binding.get("sid")));
        assertEquals("2", binding.get("relate"));
        assertEquals("王军", server.store.find("parents", "mId", "503").get("userName"));
    }

    @Test
    public void bindingIsRefusedWithTheServersReasonsAndTwinsAreToldApart() {
        // a second 李小华 in 一年级1班
        Map<String, Object> twin = new LinkedHashMap<>(server.store.find("students", "mId", "1003"));
        twin.put("mId", "1009");
        twin.put("idCard", "110101201507070099");
        twin.put("cardNo", "860009");
        server.store.insert("students", twin);
        logIn("13800000001");
        LogonRegisterStudentBound b = scan(Robolectric.buildActivity(LogonRegisterStudentBound.class).setup().get(), "860001");
        chooseClass(b, 0);

        // The same screen is refused three times: the child is already bound, the name is not
        // found, and the card belongs to another student.
        expectToast("学生和家长已绑定，不能重复绑定", () -> submit(b, "张小明", "13900000001"));
        expectToast("绑定失败", () -> submit(b, "张三", "13900000001"));
        expectToast("该学生证已被其他学生使用", () -> submit(b, "刘小雨", "13900000001"));

        LogonRegisterStudentBound b2 = scan(b, "860009");
        chooseClass(b2, 0);
        submit(b2, "李小华", "13900000001");
        // Submitting an ambiguous name opens a dialog listing the same-named students instead of
        // binding at once.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sameStudent_listView) != null);
        Dialog twins = ShadowDialog.getLatestDialog();
        ListView list = twins.findViewById(R.id.sameStudent_listView);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the inserted copy; choosing it writes that copy's ID card number to
        // idCard.txt, which the next submit uses to bind 1009 as parent 501's third child.
        list.performItemClick(null, 1, 1);
        assertEquals("110101201507070099", file("idCard.txt"));
        submit(b2, "李小华", "13900000001");
        follow(LogonRegisterPerfectinformation.class);
        assertEquals(3, server.store.where("bindings", "pid", "501").size());
        assertEquals("1009", String.valueOf(server.store.where("bindings", "pid", "501").get(2).get("sid")));
    }
}
