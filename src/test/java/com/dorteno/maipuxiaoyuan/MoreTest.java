/*
 * Covers the remaining screens against the test server: past and running check-in activities with
 * their calendar, the term quality report and its parent remark, password and phone changes,
 * moving the child to another class, and the class, system and school notice lists. Tests log in
 * through the base class and, where a screen needs it, seed the "config" preferences the way the
 * home tab would. Then they build an activity and wait on adapter counts, texts or server records,
 * since data arrives through asynchronous calls. Some requests are sent directly through
 * HttpUtils, with a one-element array taking the observer's result so waitUntil can check for it.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.activity.AttendanceBeforeRecordActivity;
import com.dorteno.maipuxiaoyuan.activity.BeforeActionActivity;
import com.dorteno.maipuxiaoyuan.activity.ChangeClassActivity;
import com.dorteno.maipuxiaoyuan.activity.ClassMessageActivity;
import com.dorteno.maipuxiaoyuan.activity.NoticeActivity;
import com.dorteno.maipuxiaoyuan.activity.QualityReportActivity;
import com.dorteno.maipuxiaoyuan.activity.ReadLiabilityActivity;
import com.dorteno.maipuxiaoyuan.activity.SchoolInfoActivity;
import com.dorteno.maipuxiaoyuan.activity.SettingPwdActivity;
import com.dorteno.maipuxiaoyuan.activity.SystemMsgActivity;
import com.dorteno.maipuxiaoyuan.activity.login.LoginActivity;
import com.dorteno.maipuxiaoyuan.activity.register.ChangeTelActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.TermBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The remaining screens, started by the host: check-in activities, the quality report, settings, notices. */
public class MoreTest extends AppTestBase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches the whole window from the decor view, so any view the activity shows is found.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The list once it has that many rows, laid out. */
    private static RecyclerView rows(Activity a, int id, int count) {
        RecyclerView list = a.findViewById(id);
        // Waits until the adapter holds count items, then lays the list out at 480 by 4000 pixels
        // so their views exist as children. The tall size lets every expected row fit.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The day numbers the calendar shows marked (a scheme colour behind white text). */
    private static List<String> markedDays(CalendarView calendar) {
        // Collects in tree order; callers sort the result before comparing.
        List<String> out = new ArrayList<>();
        collectMarked(calendar, out);
        return out;
    }

    private static void collectMarked(View v, List<String> out) {
        // Only leaves are tested. A day counts as marked when its TextView has a GradientDrawable
        // background and opaque white text.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectMarked(((ViewGroup) v).getChildAt(i), out);
            }
        } else if (v instanceof TextView && v.getBackground() instanceof GradientDrawable
                && ((TextView) v).getCurrentTextColor() == 0xffffffff) {
            out.add(((TextView) v).getText().toString());
        }
    }

    private static String month(LocalDate d) {
        // Year, " - ", then the month number without padding; month 3 gives "... - 3". This
        // matches the calendar header's format.
        return d.getYear() + " - " + d.getMonthValue();
    }

    @Test
    public void pastCheckInActivitiesOpenTheCalendarOfOneAndShareIt() {
        logIn("13800000001");
        BeforeActionActivity before = Robolectric.buildActivity(BeforeActionActivity.class).setup().get();
        assertEquals("往期活动", text(before, R.id.tv_title));
        // Three past activities load, and row order follows the server's data.
        RecyclerView list = rows(before, R.id.beforeAct_recyclerView, 3);
        assertEquals("家务小帮手", text(list.getChildAt(0), R.id.itemBefAct_titleTv));
        assertEquals("跳绳挑战", text(list.getChildAt(1), R.id.itemBefAct_titleTv));
        assertEquals("21天阅读打卡", text(list.getChildAt(2), R.id.itemBefAct_titleTv));

        // not joined: only a word, nothing opens
        list.getChildAt(1).performClick();
        // A row for an activity the child did not join only toasts, and nothing is started.
        assertEquals("未参与此活动！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        list.getChildAt(2).performClick();
        AttendanceBeforeRecordActivity rec = follow(AttendanceBeforeRecordActivity.class);
        waitUntil(() -> rec.findViewById(R.id.attendBefRec_congratulateLl).getVisibility() == View.VISIBLE);
        assertEquals("\"21天阅读打卡\"打卡记录：", text(rec, R.id.attendRec_activityNameTv));
        assertEquals("恭喜张小明同学通过自己坚持不懈的努力", text(rec, R.id.attendBefRec_congratulateNameTv));
        assertEquals("完成了'21天阅读打卡'", text(rec, R.id.attendBefRec_congratulateDayNumTv));
        assertEquals("获得阅读小达人称号，奖励美德星1颗", text(rec, R.id.attendBefRec_toContentTv));
        assertEquals("= 坚持阅读，养成好习惯 =", text(rec, R.id.attendBefRec_dateAwardTv));
        // six days checked in (two check-ins on one day count once) of the 21
        assertEquals("6天", text(rec, R.id.attendBefRec_attendedDayTv));
        assertEquals("15天", text(rec, R.id.attendBefRec_attendedReaminDayTv));
        // the calendar turns to the activity's last month and marks the days checked in there
        LocalDate end = LocalDate.now().minusDays(40);
        assertEquals(month(end), text(rec, R.id.attendBefRec_currDateTv));
        List<String> expected = new ArrayList<>();
        // Check-in days lie 60 to 45 days ago. Only those in the end month are expected marked,
        // because the calendar shows just that month; comparing month numbers is enough, since all
        // these days are within 60 days of each other.
        for (int d : new int[]{60, 59, 58, 55, 50, 45}) {
            LocalDate day = LocalDate.now().minusDays(d);
            if (day.getMonthValue() == end.getMonthValue()) {
                expected.add(String.valueOf(day.getDayOfMonth()));
            }
        }
        List<String> marked = markedDays(rec.findViewById(R.id.attendBefRec_calendarView));
        // Sorted as numbers, so "9" comes before "10" as it would not in a string sort.
        marked.sort((a, b) -> Integer.parseInt(a) - Integer.parseInt(b));
        expected.sort((a, b) -> Integer.parseInt(a) - Integer.parseInt(b));
        assertEquals(expected, marked);

        click(rec, R.id.attendBefRec_shareBtn);
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(share.isShowing());
        // The share dialog lists four targets, with the third one checked by its label.
        assertEquals(4, share.getListView().getAdapter().getCount());
        assertEquals("微信", share.getListView().getAdapter().getItem(2));
    }

    @Test
    public void aRunningActivityHasNoAwardYetAndOnlyTheChildsOwnActivitiesOpen() {
        logIn("13800000001");
        Intent i = new Intent(app(), AttendanceBeforeRecordActivity.class).putExtra("id", "803");
        AttendanceBeforeRecordActivity rec = Robolectric.buildActivity(AttendanceBeforeRecordActivity.class, i).setup().get();
        // The screen fills the attended count after loading, so the test waits for that text.
        waitUntil(() -> text(rec, R.id.attendBefRec_attendedDayTv).equals("3天"));
        // 11 days so far, today included
        assertEquals("8天", text(rec, R.id.attendBefRec_attendedReaminDayTv));
        // A running activity hides the congratulation block and the award line.
        assertEquals(View.GONE, rec.findViewById(R.id.attendBefRec_congratulateLl).getVisibility());
        assertEquals(View.GONE, rec.findViewById(R.id.attendBefRec_dateAwardTv).getVisibility());
        assertEquals("每天帮家里做一件家务，拍照打卡。", text(rec, R.id.attendBefRec_activityDescTv));
        assertEquals(month(LocalDate.now()), text(rec, R.id.attendBefRec_currDateTv));

        // the other child's school's activity, and one not joined
        ShadowToast.reset();
        // putExtra replaces the id on the same intent, so each build asks for a different
        // activity. The toast is reset first so waitForToast sees the new one.
        Robolectric.buildActivity(AttendanceBeforeRecordActivity.class, i.putExtra("id", "804")).setup();
        assertEquals("活动不存在", waitForToast());
        ShadowToast.reset();
        Robolectric.buildActivity(AttendanceBeforeRecordActivity.class, i.putExtra("id", "802")).setup();
        assertEquals("未参与此活动", waitForToast());
    }

    /** Logs in and stores the child's terms as the home tab does, the report open for writing or not. */
    private void logInWithTerms(String phone, int qualitySumState) {
        // The terms are fetched through the app's own call. The anonymous observer writes into a
        // one-element array, because a captured local cannot be reassigned.
        logIn(phone);
        Map<String, String> map = new HashMap<>();
        map.put("sid", MyApplication.getStudent().getmId());
        TermBean[] got = new TermBean[1];
        HttpUtils.getInstance().getStudentTerms(map, new MyObserver<TermBean>() {
            @Override
            public void onNext(TermBean termBean) {
                got[0] = termBean;
            }
        });
        waitUntil(() -> got[0] != null);
        // commit writes synchronously, so the report screen built next reads both the term JSON
        // and the state flag.
        app().getSharedPreferences("config", 0).edit().putString("student_term", new Gson().toJson(got[0]))
                .putInt("qualitySumState", qualitySumState).commit();
    }

    /** What the radar chart writes at its axes. */
    private static List<String> drawnTexts(View chart) {
        // Laid out at 480 square pixels so the chart has a size before drawing.
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 480);
        List<String> drawn = new ArrayList<>();
        // The Canvas subclass records the text of every four-argument drawText call instead of
        // painting it, so the axis labels come back in drawing order.
        chart.draw(new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        return drawn;
    }

    private static List<Float> stars(LineChart chart) {
        List<Float> out = new ArrayList<>();
        // The y value of every entry in the first data set, which is the star count for each
        // month.
        for (Entry e : chart.getData().getDataSets().get(0).getValues()) {
            out.add(e.getY());
        }
        return out;
    }

    private static QualityReportActivity openReport() {
        QualityReportActivity a = Robolectric.buildActivity(QualityReportActivity.class).setup().get();
        // Filled school name and teacher signature plus an enabled comment field show that the
        // report has finished loading.
        waitUntil(() -> text(a, R.id.qualityRep_accessNameTv).length() > 0 && text(a, R.id.qualityRep_teacherSignTv).length() > 0
                && a.findViewById(R.id.qualityRep_parentCommentsEt).isEnabled());
        return a;
    }

    @Test
    public void termQualityReportWithMyRemarkSavedThenSubmitted() {
        logInWithTerms("13800000001", 1);
        QualityReportActivity a = openReport();
        assertEquals("综合素质报告单", text(a, R.id.tv_title));
        assertEquals("学期：2020-2021学年第二学期", text(a, R.id.qualityRep_termNameTv));
        assertEquals("阳光小学", text(a, R.id.qualityRep_accessNameTv));
        assertEquals("姓名：张小明", text(a, R.id.qualityRep_studentNameTv));
        assertEquals("班级：一年级1班", text(a, R.id.qualityRep_classNameTv));
        assertEquals("称号：进步之星", text(a, R.id.qualityRep_achiNameTv));
        assertEquals("总星值：12星", text(a, R.id.qualityRep_integralTv));
        assertEquals("感谢王芳,李强,陈刚等3位老师对张小明同学6个成长瞬间的记录！", text(a, R.id.qualityRep_thanksContentTv));
        assertEquals("1.0", text(a, R.id.qualityRep_mdxValTv));
        assertEquals("5.0", text(a, R.id.qualityRep_zhxValTv));
        assertEquals("2.0", text(a, R.id.qualityRep_qlxValTv));
        assertEquals(Arrays.asList("美德", "勤劳", "文娱", "体健", "智慧"), drawnTexts(a.findViewById(R.id.qualityRep_radarChart)));
        assertEquals("        本学期共获得12颗星，其中智慧星最多（5颗）。", text(a, R.id.qualityRep_grouthOverViewTv));
        assertEquals("        本学期共有3个月获得星值，4月获得的星最多（5星）。", text(a, R.id.qualityRep_grouthTrailTv));
        LineChart line = a.findViewById(R.id.qualityRep_lineChart);
        waitUntil(() -> line.getData() != null);
        // Monthly star values for three months; the x-axis formatter turns index 0 into the first
        // month's label.
        assertEquals(Arrays.asList(3f, 5f, 4f), stars(line));
        assertEquals("3月", line.getXAxis().getValueFormatter().getFormattedValue(0, line.getXAxis()));
        RecyclerView stars = rows(a, R.id.qualityRep_recyclerView, 5);
        assertEquals("智慧星", text(stars.getChildAt(1), R.id.typeNameTv));
        assertEquals("5星", text(stars.getChildAt(1), R.id.typeValTv));
        RecyclerView grades = rows(a, R.id.qualityRep_gradeRecyclerView, 3);
        assertEquals("数学", text(grades.getChildAt(1), R.id.qualityRep_cNameTv));
        assertEquals("94", text(grades.getChildAt(1), R.id.qualityRep_cValTv));
        assertEquals("本学期数学进步明显，阅读习惯也很好，加油！", text(a, R.id.qualityRep_teacherCommentsEt));
        assertEquals("王芳", text(a, R.id.qualityRep_teacherSignTv));

        // no signature: refused before anything is sent
        type(a, R.id.qualityRep_parentCommentsEt, "孩子这学期很努力");
        // The counter shows the typed length over the limit: this remark is 8 characters.
        assertEquals("8/200", text(a, R.id.qualityRep_parentCommentsLimitEt));
        click(a, R.id.qualityRep_saveBtn);
        assertEquals("请输入您的签名", ShadowToast.getTextOfLatestToast());
        // Without a signature, saving is refused on the device, and no remark exists on the server
        // for term 103.
        assertNull(server.store.find("parentRemarks", "termId", "103"));

        type(a, R.id.qualityRep_parentSignEt, "张伟");
        ShadowToast.reset();
        click(a, R.id.qualityRep_saveBtn);
        assertEquals("已保存", waitForToast());
        // saved is the store's own map for this record, so later changes to it show up in this
        // reference.
        Map<String, Object> saved = server.store.find("parentRemarks", "termId", "103");
        assertEquals("孩子这学期很努力", saved.get("remark"));
        // A draft is stored with sendSave "0".
        assertEquals("0", saved.get("sendSave"));
        // a draft reads back and can still be changed
        QualityReportActivity again = openReport();
        // The draft reads back into the field, and the commit button stays visible.
        assertEquals("孩子这学期很努力", text(again, R.id.qualityRep_parentCommentsEt));
        assertEquals(View.VISIBLE, again.findViewById(R.id.qualityRep_commitBtn).getVisibility());
        type(again, R.id.qualityRep_parentCommentsEt, "孩子这学期很努力，谢谢老师");
        ShadowToast.reset();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(again, R.id.qualityRep_commitBtn);
        assertEquals("已提交", waitForToast());
        waitUntil(() -> !again.findViewById(R.id.qualityRep_parentCommentsEt).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.qualityRep_commitBtn).getVisibility());
        // Still one record for the term: commit updated the draft instead of adding a second
        // remark, setting sendSave to "1" and replacing the text.
        assertEquals(1, server.store.where("parentRemarks", "termId", "103").size());
        assertEquals("1", saved.get("sendSave"));
        assertEquals("孩子这学期很努力，谢谢老师", saved.get("remark"));
    }

    @Test
    public void anEarlierTermIsReadOnlyAndTheServerKeepsTheRemarkRules() {
        logInWithTerms("13800000001", 1);
        QualityReportActivity a = openReport();
        click(a, R.id.change_term);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView terms = (ListView) popup.getContentView();
        assertEquals(3, terms.getAdapter().getCount());
        // Position 1 picks the second of the three terms; the popup closes once a term is chosen.
        terms.performItemClick(null, 1, 1);
        waitUntil(() -> !popup.isShowing());
        assertEquals("学期：2020-2021学年第一学期", text(a, R.id.qualityRep_termNameTv));
        waitUntil(() -> text(a, R.id.qualityRep_parentCommentsEt).equals("感谢老师的辛勤付出，孩子在家也更懂事了。"));
        // The earlier term's remark is shown read-only, with no save button.
        assertFalse(a.findViewById(R.id.qualityRep_parentCommentsEt).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.qualityRep_saveBtn).getVisibility());
        waitUntil(() -> text(a, R.id.qualityRep_integralTv).equals("总星值：20星"));
        assertEquals("张小明本学期学习认真，乐于助人，希望继续保持。", text(a, R.id.qualityRep_teacherCommentsEt));

        // a remark longer than 200 characters is refused by the server, the counter only tells
        QualityReportActivity b = openReport();
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 201; i++) {
            longText.append('好');
        }
        type(b, R.id.qualityRep_parentCommentsEt, longText.toString());
        type(b, R.id.qualityRep_parentSignEt, "张伟");
        // The counter shows 201 over 200 and does not block input, so the limit is enforced by the
        // server's answer.
        assertEquals("201/200", text(b, R.id.qualityRep_parentCommentsLimitEt));
        ShadowToast.reset();
        click(b, R.id.qualityRep_commitBtn);
        assertEquals("评语不能超过200字", waitForToast());
        // The refused remark left no record for the term.
        assertNull(server.store.find("parentRemarks", "termId", "103"));

        // saved remarks of a past term, and remarks for a child that is not the parent's, are refused
        assertEquals("该学期不能填写评语", save("102", "501", "1001"));
        assertEquals("无权填写该学生的评语", save("103", "502", "1001"));
        assertEquals("ok", save("103", "501", "1001"));
        assertEquals("ok", save("103", "501", "1001"));
        assertEquals(1, server.store.where("parentRemarks", "termId", "103").size());

        // the report closed for writing: nothing can be typed
        app().getSharedPreferences("config", 0).edit().putInt("qualitySumState", 0).commit();
        QualityReportActivity closed = Robolectric.buildActivity(QualityReportActivity.class).setup().get();
        waitUntil(() -> text(closed, R.id.qualityRep_parentCommentsEt).length() > 0);
        assertFalse(closed.findViewById(R.id.qualityRep_parentSignEt).isEnabled());
        assertEquals(View.GONE, closed.findViewById(R.id.qualityRep_commitBtn).getVisibility());
    }

    @Test
    public void theDisclaimerAndTheAboutPageAreReadAndLeft() {
        ReadLiabilityActivity liability = Robolectric.buildActivity(ReadLiabilityActivity.class).setup().get();
        assertEquals("学期盘点免责声明", text(liability, R.id.tv_title));
        click(liability, R.id.iv_back);
        // The back buttons of both pages finish their activities.
        assertTrue(liability.isFinishing());
        AboutWeishiActivity about = Robolectric.buildActivity(AboutWeishiActivity.class).setup().get();
        click(about, R.id.weishi_back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void changeMyPasswordThenLogInWithTheNewOne() {
        logIn("13800000001");
        SettingPwdActivity a = Robolectric.buildActivity(SettingPwdActivity.class).setup().get();
        type(a, R.id.old_et, "123456");
        type(a, R.id.new_et_first, "abc123");
        type(a, R.id.new_et_again, "abc124");
        click(a, R.id.complete_btn);
        // Mismatched new passwords are refused on the device, before any request.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // the eye shows the new password as typed
        click(a, R.id.iv_eye_1);
        // The eye removes the password masking from the first new-password field.
        assertFalse(((EditText) a.findViewById(R.id.new_et_first)).getTransformationMethod()
                instanceof android.text.method.PasswordTransformationMethod);

        type(a, R.id.new_et_again, "abc123");
        type(a, R.id.old_et, "111111");
        ShadowToast.reset();
        click(a, R.id.complete_btn);
        // A wrong old password is refused by the server, and the toast says so.
        assertEquals("原密码错误", waitForToast());
        ShadowToast.reset();
        type(a, R.id.old_et, "123456");
        click(a, R.id.complete_btn);
        assertEquals("修改成功！", waitForToast());
        // A successful change clears the stored account and leads to the login screen, finishing
        // this one.
        assertNull(MyApplication.getAccount());
        LoginActivity login = follow(LoginActivity.class);
        assertTrue(a.isFinishing());

        type(login, R.id.username, "13800000001");
        type(login, R.id.password, "123456");
        ShadowToast.reset();
        click(login, R.id.btn_login);
        // The old password no longer logs in, and the new one does, for the same account id 501.
        assertEquals("密码错误", waitForToast());
        type(login, R.id.password, "abc123");
        click(login, R.id.btn_login);
        follow(MainActivity.class);
        assertEquals("501", MyApplication.getAccount().getmId());
    }

    @Test
    public void changeMyPhoneWithACodeSentToTheNewOne() {
        logIn("13800000001");
        ChangeTelActivity a = Robolectric.buildActivity(ChangeTelActivity.class).setup().get();
        type(a, R.id.etInputPhone, "1380000");
        click(a, R.id.btn_time);
        // A number too short to be a phone number is refused locally, and the send-code button
        // stays enabled.
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.btn_time).isEnabled());

        // a phone that has an account already
        type(a, R.id.etInputPhone, "13800000002");
        ShadowToast.reset();
        click(a, R.id.btn_time);
        assertEquals("验证码已发送", waitForToast());
        // The code is read from the server's store, where sending put it, so the test types the
        // real one.
        type(a, R.id.test_set_code, String.valueOf(server.store.find("vercodes", "mobile", "13800000002").get("code")));
        ShadowToast.reset();
        click(a, R.id.login);
        // A correct code for a number that already has an account is still refused.
        assertEquals("该手机号已注册", waitForToast());

        ChangeTelActivity b = Robolectric.buildActivity(ChangeTelActivity.class).setup().get();
        type(b, R.id.etInputPhone, "13800000011");
        ShadowToast.reset();
        click(b, R.id.btn_time);
        assertEquals("验证码已发送", waitForToast());
        // After sending, the button is disabled while its countdown runs.
        assertFalse(b.findViewById(R.id.btn_time).isEnabled());
        String code = String.valueOf(server.store.find("vercodes", "mobile", "13800000011").get("code"));
        // Picks a code that surely differs from the real one, so the wrong-code path is taken.
        type(b, R.id.test_set_code, code.equals("0000") ? "0001" : "0000");
        ShadowToast.reset();
        click(b, R.id.login);
        assertEquals("验证码错误", waitForToast());
        type(b, R.id.test_set_code, code);
        ShadowToast.reset();
        click(b, R.id.login);
        waitUntil(b::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new number is stored both in the app's account and as the parent record's account on
        // the server, and the login screen then accepts it.
        assertEquals("13800000011", MyApplication.getAccount().getMobile());
        assertEquals("13800000011", server.store.find("parents", "mId", "501").get("account"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, "13800000011");
        type(login, R.id.password, "123456");
        click(login, R.id.btn_login);
        follow(MainActivity.class);
        assertEquals("501", MyApplication.getAccount().getmId());
    }

    /** Turns a picker of the option dialog to a value, as a swipe does. */
    private static void turn(android.widget.NumberPicker picker, int value) throws Exception {
        // NumberPicker.setValue does not call the value-change listener, so the private listener
        // field is read by reflection and called with the old and new values, the way a swipe
        // would call it.
        int old = picker.getValue();
        picker.setValue(value);
        java.lang.reflect.Field f = android.widget.NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        f.setAccessible(true);
        ((android.widget.NumberPicker.OnValueChangeListener) f.get(picker)).onValueChange(picker, old, value);
    }

    @Test
    public void moveMyChildToAnotherClassOfTheSchool() throws Exception {
        logIn("13800000001");
        ChangeClassActivity a = Robolectric.buildActivity(ChangeClassActivity.class).setup().get();
        assertEquals("修改班级", text(a, R.id.tv_title));
        click(a, R.id.btn_next);
        // With no head-teacher phone entered, the next step is refused.
        assertEquals("请输入班主任的手机号", ShadowToast.getTextOfLatestToast());

        // Any earlier dialog must be gone, so the latest AlertDialog is the picker opened next.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        click(a, R.id.ll_change);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup row = (ViewGroup) shadowOf(picker).getView();
        // The dialog's view holds the grade picker first and the class picker second.
        android.widget.NumberPicker grades = (android.widget.NumberPicker) row.getChildAt(0);
        android.widget.NumberPicker classes = (android.widget.NumberPicker) row.getChildAt(1);
        assertEquals(Arrays.asList("一年级"), Arrays.asList(grades.getDisplayedValues()));
        assertEquals(Arrays.asList("1班", "2班"), Arrays.asList(classes.getDisplayedValues()));
        // Index 1 is the second class, and confirming writes grade plus class to the label.
        turn(classes, 1);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !picker.isShowing());
        assertEquals("一年级2班", text(a, R.id.tv_class));

        // the head teacher of another class, and a phone of no head teacher
        type(a, R.id.ed_phone, "13900000001");
        ShadowToast.reset();
        // A head teacher of another class and a number with no head teacher get different
        // refusals.
        click(a, R.id.btn_next);
        assertEquals("输入的班主任手机号不匹配！", waitForToast());
        ShadowToast.reset();
        type(a, R.id.ed_phone, "13900000009");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(a, R.id.btn_next);
        assertEquals("未找到该手机号对应的班主任", waitForToast());

        type(a, R.id.ed_phone, "13900000002");
        click(a, R.id.btn_next);
        waitUntil(a::isFinishing);
        // Success finishes with RESULT_OK and a result intent holding the class id, the class name
        // and the phone typed, and it sets register_bind_state to "1".
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("12", result.getStringExtra("class_id"));
        assertEquals("一年级2班", result.getStringExtra("class_name"));
        assertEquals("13900000002", result.getStringExtra("teacher_phone"));
        assertEquals("1", app().getSharedPreferences("config", 0).getString("register_bind_state", ""));
    }

    /** The parent's children in "config" studentList, as the home tab saves them. */
    private void saveStudentList(String pid) {
        List<Map<String, Object>> list = new ArrayList<>();
        // Each bound student is copied into a new map before className is added, so the server
        // store's records stay as they were.
        for (Map<String, Object> b : server.store.where("bindings", "pid", pid)) {
            Map<String, Object> stu = new HashMap<>(server.store.find("students", "mId", b.get("sid")));
            stu.put("className", server.store.find("classes", "classId", stu.get("classId")).get("className"));
            list.add(stu);
        }
        app().getSharedPreferences("config", 0).edit().putString("studentList", com.alibaba.fastjson.JSON.toJSONString(list)).commit();
    }

    @Test
    public void classNoticesOfBothChildrenAreConfirmedRead() {
        logIn("13800000001");
        saveStudentList("501");
        ClassMessageActivity a = Robolectric.buildActivity(ClassMessageActivity.class).setup().get();
        // The first opening starts NoticeActivity as a hint.
        assertEquals(NoticeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Notices from both children's classes come in one list.
        RecyclerView list = rows(a, R.id.claMsg_recyclerView, 2);
        assertEquals("春游通知", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("三年级1班,", text(list.getChildAt(0), R.id.tv_class));
        assertEquals("家长会通知", text(list.getChildAt(1), R.id.tv_name));
        assertEquals("本周五下午三点在一年级1班教室召开家长会。", text(list.getChildAt(1), R.id.tv_message));
        TextView confirm = list.getChildAt(1).findViewById(R.id.tv_confirm);
        confirm.performClick();
        // Confirming disables the button once the server accepts. The read record holds the
        // child's id under sids.
        waitUntil(() -> !confirm.isEnabled());
        assertEquals("已阅读", confirm.getText().toString());
        assertEquals("1001", server.store.find("msgReads", "messageId", "301").get("sids"));
        click(a, R.id.btn_back_home);
        assertTrue(a.isFinishing());

        // a parent with no child yet has no class notice; the first-time hint does not come again
        logIn("13800000003");
        ShadowToast.reset();
        Robolectric.buildActivity(ClassMessageActivity.class).setup();
        assertEquals("您目前还没有班级通知哦！", waitForToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void systemAndSchoolNoticesOpenOneMessageAndMarkItRead() {
        logIn("13800000001");
        org.robolectric.android.controller.ActivityController<SystemMsgActivity> c =
                Robolectric.buildActivity(SystemMsgActivity.class).setup();
        // The ActivityController is kept so the list screen can be paused and resumed later.
        RecyclerView list = rows(c.get(), R.id.sysInfo_recyclerView, 2);
        assertEquals("版本更新", text(list.getChildAt(0), R.id.text_title));
        assertEquals("新版本增加了荣誉殿堂。", text(list.getChildAt(0), R.id.text_desc));
        // The dot is visible on an unread message.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_grren_poin).getVisibility());
        list.getChildAt(0).findViewById(R.id.rootLl).performClick();
        com.dorteno.maipuxiaoyuan.activity.MessageDetailsActivity detail = follow(com.dorteno.maipuxiaoyuan.activity.MessageDetailsActivity.class);
        assertEquals("版本更新", text(detail, R.id.tv_titil_name));
        assertEquals("   新版本增加了荣誉殿堂。", text(detail, R.id.tv_message));
        assertEquals("系统", text(detail, R.id.tv_name));
        // Formatted from the same epoch milliseconds in the default zone, so the check holds in
        // any time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(1709341200000L)), text(detail, R.id.tv_time));
        click(detail, R.id.credits_back);
        assertTrue(detail.isFinishing());
        // The read is recorded on the server, and the test waits for it before going back.
        waitUntil(() -> server.store.find("msgReads", "messageId", "002") != null);
        // back on the list, it reloads and shows the message read
        c.pause().resume();
        // Resuming reloads the list. Rows are looked up by adapter position because the reload
        // rebinds them: the first message loses its dot and the second keeps it.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_grren_poin).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_grren_poin).getVisibility());

        SchoolInfoActivity school = Robolectric.buildActivity(SchoolInfoActivity.class).setup().get();
        // School notices for the first parent: two rows, and the preload image is hidden.
        RecyclerView schools = rows(school, R.id.schInfo_recyclerView, 2);
        assertEquals("安全教育周", text(schools.getChildAt(0), R.id.text_title));
        assertEquals("运动会通知", text(schools.getChildAt(1), R.id.text_title));
        assertEquals(View.GONE, school.findViewById(R.id.prelod_iv).getVisibility());

        // no child yet: no school notice
        logIn("13800000003");
        ShadowToast.reset();
        // With no child, the school notice screen toasts and keeps the preload image.
        SchoolInfoActivity none = Robolectric.buildActivity(SchoolInfoActivity.class).setup().get();
        assertEquals("您目前还没有校园通知哦！", waitForToast());
        assertEquals(View.VISIBLE, none.findViewById(R.id.prelod_iv).getVisibility());
    }

    /** A draft through the app's own call, as the report screen sends it; the answer's status or message. */
    private String save(String term, String uid, String sid) {
        // The fields match a draft save: send_save "0" with an empty m_id. The term, the parent
        // (uid) and the student (sid) are varied by each call.
        Map<String, String> map = new HashMap<>();
        map.put("term_id", term);
        map.put("m_id", "");
        map.put("sid", sid);
        map.put("uid", uid);
        map.put("send_save", "0");
        map.put("remark", "很好");
        map.put("user_name", "家长");
        map.put("user_type", "1");
        String[] got = new String[1];
        HttpUtils.getInstance().commitReportRemark(map, new MyObserver<com.dorteno.maipuxiaoyuan.bean.BaseNewBean>() {
            @Override
            public void onNext(com.dorteno.maipuxiaoyuan.bean.BaseNewBean bean) {
                // "ok" stands for success; otherwise the server's message is returned, so callers
                // can compare it with the expected refusal text.
                got[0] = "ok".equals(bean.getStatus()) ? "ok" : bean.getMsg();
            }
        });
        waitUntil(() -> got[0] != null);
        return got[0];
    }
}
