/*
 * Exercises the study screens against the test server kept by AppTestBase. Each test logs a parent
 * in by phone number and sometimes saves that parent's children into the "config" preferences. It
 * then builds an activity and waits for the asynchronous load before reading view text. The notice
 * tests lay the RecyclerView out by hand so that rows exist as children, then click a row's
 * confirm button and check the read marks the server store keeps per parent. The attendance,
 * timetable and honour-hall tests compare the displayed fields with the logged-in child's server
 * data, and the web test checks the loaded URL and the share dialog.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorteno.maipuxiaoyuan.activity.AttendanceActivity;
import com.dorteno.maipuxiaoyuan.activity.BooksActivity;
import com.dorteno.maipuxiaoyuan.activity.HallHonorActivity;
import com.dorteno.maipuxiaoyuan.activity.ImageActivity;
import com.dorteno.maipuxiaoyuan.activity.NoticeActivity;
import com.dorteno.maipuxiaoyuan.activity.WebAcitivty;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.patriarch.NineGridTestLayout;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The study screens the home tab opens: homework notices, attendance, timetable, honour hall, a web page. */
public class StudyTest extends AppTestBase {

    /**
     * Shortcut to the Robolectric application context, whose preferences the activities read.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The parent's children in "config" studentList, as the home tab saves them. */
    private void saveStudentList(String pid) {
        // One entry per binding row of the parent. Each student row is copied into a new HashMap,
        // so adding "className" leaves the store's own row untouched. The class name is looked up
        // in the classes table by the student's classId.
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : server.store.where("bindings", "pid", pid)) {
            Map<String, Object> stu = new HashMap<>(server.store.find("students", "mId", b.get("sid")));
            stu.put("className", server.store.find("classes", "classId", stu.get("classId")).get("className"));
            list.add(stu);
        }
        // commit() writes synchronously, so the list is in place before the activity that reads it
        // is built.
        app().getSharedPreferences("config", 0).edit().putString("studentList", JSON.toJSONString(list)).commit();
    }

    private static BooksActivity openBooks() {
        // The "opop" extra is the only input given to the activity; with "011" the tests find the
        // title "作业" on screen.
        Intent i = new Intent(app(), BooksActivity.class).putExtra("opop", "011");
        return Robolectric.buildActivity(BooksActivity.class, i).setup().get();
    }

    /** The notice rows once loaded and laid out, newest first. */
    private static RecyclerView notices(BooksActivity books, int count) {
        RecyclerView list = books.findViewById(R.id.bookMsg_recyclerView);
        // Polls until the adapter holds exactly count rows. A missing or extra notice keeps it
        // waiting instead of passing.
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        // Without a measure and layout pass no row views are attached and getChildAt returns null.
        // The 4000-pixel height lets every row attach at once, so child index i is row i.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /**
     * The id must name a TextView or the cast fails. Returns the text as a plain String.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeworkNoticesShowPicturesAndVoiceAndAreConfirmedRead() {
        logIn("13800000001");
        saveStudentList("501");
        BooksActivity books = openBooks();
        // newest first: the recording permission request, then the first-time hint
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertEquals(NoticeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("作业", text(books.getWindow().getDecorView(), R.id.tv_text));
        // Parent 501 sees four notices. Child 0 below is the newest.
        RecyclerView list = notices(books, 4);

        View third = list.getChildAt(0);
        assertEquals("三年级语文作业", text(third, R.id.tv_name));
        assertEquals("三年级1班,", text(third, R.id.tv_class));
        View english = list.getChildAt(1);
        assertEquals("已阅读", text(english, R.id.tv_confirm));
        assertFalse(english.findViewById(R.id.tv_confirm).isEnabled());
        assertEquals(View.GONE, english.findViewById(R.id.unread).getVisibility());
        assertEquals(View.VISIBLE, english.findViewById(R.id.sound_show).getVisibility());
        View maths = list.getChildAt(2);
        assertEquals("一年级1班,一年级2班,", text(maths, R.id.tv_class));
        // The grid's child count is the number of pictures: one for the maths notice and two for
        // the Chinese one.
        assertEquals(1, ((NineGridTestLayout) maths.findViewById(R.id.layout_nine_grid)).getChildCount());
        View chinese = list.getChildAt(3);
        assertEquals("语文作业", text(chinese, R.id.tv_name));
        assertEquals("背诵古诗《静夜思》，明天课上默写。", text(chinese, R.id.tv_message));
        assertEquals(2, ((NineGridTestLayout) chinese.findViewById(R.id.layout_nine_grid)).getChildCount());

        // the voice note plays with its animation
        Button voice = chinese.findViewById(R.id.sound_show);
        // The URL must equal the one the app builds for notice 401's recording. Robolectric's
        // MediaPlayer shadow only accepts data sources registered with media info; here 3000 is
        // the duration in milliseconds and 0 the preparation delay.
        String url = server.url() + "/upload/msg/401.amr";
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(url),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        voice.performClick();
        // Index 0 of getCompoundDrawables is the left drawable, whose animation starts on
        // playback.
        assertTrue(((AnimationDrawable) voice.getCompoundDrawables()[0]).isRunning());

        TextView confirm = chinese.findViewById(R.id.tv_confirm);
        assertEquals("确认已读", confirm.getText().toString());
        confirm.performClick();
        // The confirm request runs asynchronously. The button being disabled marks that the reply
        // has been applied.
        waitUntil(() -> !confirm.isEnabled());
        assertEquals("已阅读", confirm.getText().toString());
        // The read mark stores the confirmed child ids under "sids"; from parent 501's saved list
        // that is just "1001".
        assertEquals("1001", server.store.find("msgReads", "messageId", "401").get("sids"));

        // a later read shows it read; the first-time hint does not come again
        RecyclerView again = notices(openBooks(), 4);
        assertEquals("已阅读", text(again.getChildAt(3), R.id.tv_confirm));
        // Only the permission request is started this time. The null that follows shows nothing
        // else is queued, so NoticeActivity is not opened again.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void confirmingWithoutTheChildListIsRefusedAndNothingIsMarked() {
        logIn("13800000001");
        // saveStudentList is not called, so the screen has no children to send with a
        // confirmation.
        RecyclerView list = notices(openBooks(), 4);
        list.getChildAt(3).findViewById(R.id.tv_confirm).performClick();
        assertEquals("未获取到绑定的学生列表！", ShadowToast.getTextOfLatestToast());
        // msgReads keeps its single existing row, so the refused click wrote nothing.
        assertEquals(1, server.store.table("msgReads").size());
    }

    @Test
    public void noticesAndReadMarksBelongToTheParent() {
        // parent 502's child is in class 11 only; 501 read notice 403, 502 has not
        logIn("13800000002");
        saveStudentList("502");
        // Parent 502 sees three notices, with the English one newest at child 0.
        RecyclerView list = notices(openBooks(), 3);
        assertEquals("英语作业", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("确认已读", text(list.getChildAt(0), R.id.tv_confirm));
        list.getChildAt(0).findViewById(R.id.tv_confirm).performClick();
        // Notice 403 ends up with two rows, 501's existing one and 502's new one, so marks are
        // kept per parent rather than per notice.
        waitUntil(() -> server.store.where("msgReads", "messageId", "403").size() == 2);
        assertEquals("1003", server.store.where("msgReads", "pid", "502").get(0).get("sids"));
    }

    @Test
    public void attendanceShowsTodaysMorningAndAfternoon() {
        logIn("13800000001");
        AttendanceActivity a = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // The summary block turning visible is the only signal the load has finished.
        waitUntil(() -> a.findViewById(R.id.ll_sum).getVisibility() == View.VISIBLE);
        assertEquals("张小明的今日考勤", text(root, R.id.tv_title));
        assertEquals("已到", text(root, R.id.am_attend));
        assertEquals("07:42", text(root, R.id.am_time));
        assertEquals("东门考勤机", text(root, R.id.tv_name_am));
        assertEquals("迟到", text(root, R.id.pm_attend));
        assertEquals("13:58", text(root, R.id.pm_time));
        assertEquals("南门考勤机", text(root, R.id.tv_name_pm));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_pm).getVisibility());
        // Only the start of the explanation is fixed, so the rest of its wording can change.
        assertTrue(text(root, R.id.tv_explain).startsWith("上午 07:50 前"));
        // the last 30 days: late today and yesterday, on leave the whole day before
        assertEquals("2次", text(root, R.id.tv_late));
        assertEquals("2次", text(root, R.id.tv_qj));
    }

    @Test
    public void attendanceOnLeaveHasNoPhotoAndAMissingHalfDayIsNotClockedIn() {
        logIn("13800000002");
        AttendanceActivity a = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitUntil(() -> a.findViewById(R.id.ll_sum).getVisibility() == View.VISIBLE);
        assertEquals("请假", text(root, R.id.am_attend));
        // The morning detail row is hidden when the child is on leave, so no photo or time shows
        // for it.
        assertEquals(View.GONE, a.findViewById(R.id.ll_am).getVisibility());
        assertEquals("未打卡", text(root, R.id.pm_attend));
        assertEquals(View.GONE, a.findViewById(R.id.ll_pm).getVisibility());
        assertEquals("0次", text(root, R.id.tv_late));
        assertEquals("1次", text(root, R.id.tv_qj));

        // Clearing the static current student makes the next screen refuse at once. setup() runs
        // synchronously, so the toast can be read straight away.
        MyApplication.setStudent(null);
        Robolectric.buildActivity(AttendanceActivity.class).setup();
        assertEquals("请先绑定学生", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timetableShowsTheClassWeekWithAttendanceMarks() {
        logIn("13800000001");
        ClassScheduleActivity s = Robolectric.buildActivity(ClassScheduleActivity.class).setup().get();
        View root = s.getWindow().getDecorView();
        // The first Monday cell turning visible marks that the week has loaded.
        waitUntil(() -> s.findViewById(R.id.mon_first_rl).getVisibility() == View.VISIBLE);
        assertEquals("语文", text(root, R.id.mon_first_class));
        assertEquals("已到", text(root, R.id.mon_first_sign));
        assertEquals("迟到", text(root, R.id.mon_third_sign));
        assertEquals("英语", text(root, R.id.mon_third_class));
        assertEquals("请假", text(root, R.id.tus_second_sign));
        assertEquals("缺勤", text(root, R.id.wed_first_sign));
        assertEquals("书法", text(root, R.id.thu_sixth_class));
        // A lesson with no attendance record shows an empty mark rather than a word.
        assertEquals("", text(root, R.id.thu_sixth_sign));
        assertEquals("兴趣小组", text(root, R.id.sat_second_class));
        // Unused cells are INVISIBLE, not GONE, so they still take their space and the weekly grid
        // stays aligned.
        assertEquals(View.INVISIBLE, s.findViewById(R.id.wed_sixth_rl).getVisibility());
        assertEquals(View.INVISIBLE, s.findViewById(R.id.sat_third_rl).getVisibility());
    }

    @Test
    public void timetableWithoutAChildHasNoData() {
        logIn("13800000003");
        Robolectric.buildActivity(ClassScheduleActivity.class).setup();
        // The message arrives only after an asynchronous load, so this waits for the toast instead
        // of reading the latest one at once.
        assertEquals("暂无数据", waitForToast());
    }

    @Test
    public void honourHallShowsBadgesAndPrizesAndOpensAPrize() {
        logIn("13800000001");
        HallHonorActivity h = Robolectric.buildActivity(HallHonorActivity.class).setup().get();
        GridView badges = h.findViewById(R.id.gridView);
        GridView prizes = h.findViewById(R.id.gridView2);
        // Both grids must reach their counts before reading, since they may fill at different
        // times.
        waitUntil(() -> badges.getAdapter().getCount() == 3 && prizes.getAdapter().getCount() == 2);
        // A null convertView makes the adapter build a fresh row outside the grid, so its text can
        // be read without laying the grid out.
        View first = badges.getAdapter().getView(0, null, badges);
        assertEquals("勤劳之星", text(first, R.id.name));
        assertEquals("3", text(first, R.id.score));
        assertEquals(View.GONE, h.findViewById(R.id.empty).getVisibility());
        // Opening the hall records a visit for student 1001. Waiting for that row lets the request
        // finish before the click below.
        waitUntil(() -> server.store.find("hallVisits", "sid", "1001") != null);

        // Position 1 and id 1 select the second prize.
        prizes.performItemClick(prizes.getAdapter().getView(1, null, prizes), 1, 1);
        Intent open = nextStarted();
        assertEquals(server.url() + "/upload/prize/1001-2.jpg", open.getStringExtra("path"));
        // Robolectric records the intent but does not start the activity, so the intent is
        // replayed by hand to check the image screen's title.
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, open).setup().get();
        assertEquals("作文比赛二等奖", text(image.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void honourHallHidesAnEmptySection() {
        logIn("13800000002");
        HallHonorActivity h = Robolectric.buildActivity(HallHonorActivity.class).setup().get();
        GridView badges = h.findViewById(R.id.gridView);
        waitUntil(() -> badges.getAdapter().getCount() == 1);
        assertEquals(View.GONE, h.findViewById(R.id.gridView2).getVisibility());
        assertEquals(View.GONE, h.findViewById(R.id.prize).getVisibility());
        assertEquals(View.VISIBLE, h.findViewById(R.id.history).getVisibility());
    }

    @Test
    public void webPageLoadsWithItsTitleAndShares() {
        logIn("13800000001");
        String url = server.url() + "/termreport.html?pid=501";
        Intent i = new Intent(app(), WebAcitivty.class).putExtra("title", "综合素质报告单").putExtra("url", url);
        WebAcitivty web = Robolectric.buildActivity(WebAcitivty.class, i).setup().get();
        assertEquals("综合素质报告单", text(web.getWindow().getDecorView(), R.id.title));
        // The WebView shadow records the last loaded URL instead of fetching it.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        click(web, R.id.share);
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        ListView platforms = share.getListView();
        // The share dialog lists four platforms, with "微信" at index 2.
        assertEquals(4, platforms.getAdapter().getCount());
        assertEquals("微信", platforms.getAdapter().getItem(2));

        // The same intent is reused with "isShow" set to false, which leaves the share button
        // INVISIBLE.
        WebAcitivty noShare = Robolectric.buildActivity(WebAcitivty.class, i.putExtra("isShow", false)).setup().get();
        assertEquals(View.INVISIBLE, noShare.findViewById(R.id.share).getVisibility());
    }
}
