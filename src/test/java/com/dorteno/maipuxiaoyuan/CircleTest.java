/*
 * Runs the class circle and growth tabs of MainActivity, and the screens they open, against the
 * server's seed data. The helpers log in, build MainActivity and keep it and its circle ListView
 * in fields, so openCircle must run before tab, row, pullUp or confirm. Rows are made straight
 * from the list's adapter rather than from the laid-out list. Every wait polls the main looper
 * until the adapter or a view reaches the expected state, and server.store is read back to check
 * what actions stored.
 */
package com.dorteno.maipuxiaoyuan;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.activity.AttendanceRecordActivity;
import com.dorteno.maipuxiaoyuan.activity.CircleMessage;
import com.dorteno.maipuxiaoyuan.activity.ClassCircleNewActivity;
import com.dorteno.maipuxiaoyuan.activity.EvaluateRecordActivity;
import com.dorteno.maipuxiaoyuan.activity.FullScreenImageActivity;
import com.dorteno.maipuxiaoyuan.activity.StarExplainActivity;
import com.dorteno.maipuxiaoyuan.dialog.ConfirmDialog;
import com.dorteno.maipuxiaoyuan.eventbus.MessageEvent;
import com.dorteno.maipuxiaoyuan.fragment.ClassCircleFragment;
import com.dorteno.maipuxiaoyuan.fragment.GrowUpFragment;
import com.dorteno.maipuxiaoyuan.utils.DensityUtils;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The class circle and growth tabs of MainActivity and the screens they open, against the stand-in server. */
public class CircleTest extends AppTestBase {
    /**
     * Set by openCircle or by a test; each call replaces them with a new activity and list.
     */
    private MainActivity main;
    private ListView lv;

    /** Logs the parent in, opens the class circle tab and waits for its first page. */
    private void openCircle(String phone, int count) {
        // Logging in first puts the account and child in place before MainActivity reads them.
        // count is the size of the first page expected for that parent.
        logIn(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_tab_circle);
        lv = main.findViewById(R.id.list_view);
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
    }

    /** A view of the class circle tab (the home tab has views of the same ids). */
    private View circleView(int id) {
        // Looks through the fragments for ClassCircleFragment, because a plain findViewById on the
        // activity could return the home tab's view with the same id.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassCircleFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no circle tab");
    }

    private void tab(int id, int count) {
        // Switches the circle's filter and waits until the list reaches the filtered count. If the
        // new count equals the old one, the wait returns at once.
        assertTrue(circleView(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> lv.getAdapter().getCount() == count);
    }

    /** The row of the list at a position, as the adapter makes it. */
    private View row(int i) {
        // A null convertView makes the adapter build a new row with its listeners, so rows work
        // even though the list was never laid out.
        return lv.getAdapter().getView(i, null, lv);
    }

    /** The text of a view, with the no-break spaces of the circle's HTML as plain spaces. */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    /** Scrolls the list to its end and drags it up, as a user asks for the next page. */
    private void pullUp() {
        // Scrolls by one list height, up to 50 times, until the list can scroll no further. It
        // then sends the refresh layout a 100 px upward drag, from y 200 to y 100.
        for (int i = 0; i < 50 && lv.canScrollVertically(1); i++) {
            lv.scrollListBy(lv.getHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        View layout = main.findViewById(R.id.circle_refreshLayout);
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm() {
        // The ConfirmDialog is looked up under the tag "", the tag it is shown with, and its OK
        // button confirms it.
        ConfirmDialog dialog = (ConfirmDialog) main.getSupportFragmentManager().findFragmentByTag("");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseThePagesAndTheFourTabs() {
        // Walks through the circle: the home tab's unread badge, the first page of five rows, a
        // second page of two, the end of the list, the picture viewer and the filter tabs with
        // their row counts.
        logIn("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home tab's unread counts of the child: two replies to my posts
        waitUntil(() -> "2".equals(main.remind_circle.getText().toString()));
        // An unread count arriving over EventBus keeps the badge visible until the circle tab is
        // opened.
        EventBus.getDefault().post(new MessageEvent("circle", 3));
        assertEquals(View.VISIBLE, main.remind_circle.getVisibility());
        click(main, R.id.ll_tab_circle);
        assertEquals(View.GONE, main.remind_circle.getVisibility());
        lv = main.findViewById(R.id.list_view);
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 5);

        // The first row is a class teacher's post with three pictures, and its text ends with the
        // label and the evaluation.
        View first = row(0);
        assertEquals("王芳", text(first, R.id.tv_name));
        assertEquals("一年级1班语文(班主任)", text(first, R.id.tv_teacher_des));
        assertTrue(text(first, R.id.tv_content).endsWith("智慧星  张小明同学：上课积极发言 +1星。"));
        assertEquals(3, ((GridView) first.findViewById(R.id.gridView)).getAdapter().getCount());
        assertEquals("张小明爸爸", text(row(4), R.id.tv_name));
        assertEquals("1", text(row(4), R.id.tv_reply_num));
        TextView remind = (TextView) circleView(R.id.tv_msg);
        waitUntil(() -> remind.isShown());
        assertEquals("2未读消息", remind.getText().toString());
        waitUntil(() -> main.findViewById(R.id.attendanceRecord).getVisibility() == View.VISIBLE);

        // The second page adds two rows, so 5 + 2 = 7; a further pull finds nothing more and the
        // count stays at 7.
        pullUp();
        waitUntil(() -> lv.getAdapter().getCount() == 7);
        assertTrue(text(row(5), R.id.tv_content).endsWith(
                "张小明同学在数学作业中表现优秀 +1星。刘小雨、李小华等2名同学在数学作业中表现良好。"));
        assertEquals("李小华妈妈", text(row(6), R.id.tv_comment_name));
        pullUp();
        assertEquals(7, lv.getAdapter().getCount());

        // one picture: the full-screen viewer
        row(3).findViewById(R.id.iv_single).performClick();
        FullScreenImageActivity full = follow(FullScreenImageActivity.class);
        assertEquals("1/1", ((TextView) full.findViewById(R.id.tv_index)).getText().toString());

        // The filter tabs give status 4, map coin 2 and my posts 1, and only my own posts show the
        // delete button.
        tab(R.id.tv_student_status, 4);
        assertEquals("张小明爸爸", text(row(1), R.id.tv_name));
        tab(R.id.tv_map_coin, 2);
        assertTrue(text(row(0), R.id.tv_content).startsWith("#本周麦粒之星#刘小雨"));
        assertEquals(View.GONE, row(0).findViewById(R.id.tv_del).getVisibility());
        tab(R.id.tv_my_msg, 1);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.tv_del).getVisibility());
    }

    @Test
    public void likeAndComment() {
        openCircle("13800000001", 5);
        // Liking the first row sets its count to 1 and shows the liker's name. A second like is
        // refused with a toast, and the button stays enabled.
        row(0).findViewById(R.id.iv_ding).performClick();
        waitUntil(() -> "1".equals(text(row(0), R.id.tv_zan_num)));
        assertEquals("张小明爸爸", text(row(0), R.id.tv_comment_name));
        View ding = row(0).findViewById(R.id.iv_ding);
        ding.performClick();
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        assertTrue(ding.isEnabled());

        // The reply popup refuses empty text and counts characters against 150: 加油！ is 3
        // characters, hence 3/150.
        row(2).findViewById(R.id.iv_reply).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        content.findViewById(R.id.btn_reply).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) content.findViewById(R.id.ed_reply)).setText("加油！");
        assertEquals("3/150", text(content, R.id.tv_num));
        content.findViewById(R.id.btn_reply).performClick();
        waitUntil(() -> !popup.isShowing());
        // The new reply shows in the row's reply list as the name, a full-width colon, then the
        // text.
        ListView replies = row(2).findViewById(R.id.list_reply);
        assertEquals("张小明爸爸：加油！", ((TextView) replies.getAdapter().getView(0, null, replies)).getText().toString());

        // what later reads return: the other parent of the class sees both
        openCircle("13800000002", 5);
        assertEquals("张小明爸爸", text(row(0), R.id.tv_comment_name));
        assertEquals("1", text(row(2), R.id.tv_reply_num));
    }

    @Test
    public void deleteMyPostAndReportAnother() {
        // Deleting my only post empties the my-posts tab and removes the row with id 3 from
        // circleEvas on the server.
        openCircle("13800000001", 5);
        tab(R.id.tv_my_msg, 1);
        row(0).findViewById(R.id.tv_del).performClick();
        // The delete click shows a ConfirmDialog, and idling lets it attach before confirm looks
        // it up.
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        waitUntil(() -> lv.getAdapter().getCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.find("circleEvas", "id", "3"));

        // Back on all posts, the two pages now hold six rows, one fewer than before the deletion.
        tab(R.id.tv_class, 5);
        pullUp();
        waitUntil(() -> lv.getAdapter().getCount() == 6);
        View other = row(3);
        assertEquals("李小华妈妈", text(other, R.id.tv_name));
        // Toasts are cleared before each report so that waitForToast reads the new answer; a
        // second report of the same post is refused.
        ShadowToast.reset();
        other.findViewById(R.id.tv_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        assertEquals("举报成功！", waitForToast());
        ShadowToast.reset();
        row(3).findViewById(R.id.tv_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        assertEquals("您已经举报过此消息", waitForToast());
    }

    @Test
    public void unreadRepliesAreReadAndAnswered() {
        // With unread replies, the remind bar opens CircleMessage, which lists a like and a reply.
        // Opening it marks reply 3 as read on the server.
        openCircle("13800000001", 5);
        waitUntil(() -> main.findViewById(R.id.ll_remind).isShown());
        click(main, R.id.ll_remind);
        CircleMessage msg = follow(CircleMessage.class);
        ListView list = msg.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        View like = list.getAdapter().getView(0, null, list);
        assertEquals("王芳老师", text(like, R.id.tv_name));
        assertEquals("赞了你的动态", text(like, R.id.tv_content));
        assertEquals("弹得真好！", text(list.getAdapter().getView(1, null, list), R.id.tv_content));
        waitUntil(() -> "1".equals(server.store.find("circleReplies", "id", "3").get("read")));

        // Tapping the reply opens the reply bar. An empty send is refused, and a real one is
        // stored as the newest reply to post 3.
        list.performItemClick(null, 1, 1);
        assertTrue(msg.findViewById(R.id.ll_reply).isShown());
        click(msg, R.id.btn_send);
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        type(msg, R.id.ed_reply, "谢谢夸奖");
        ShadowToast.reset();
        click(msg, R.id.btn_send);
        assertEquals("回复成功", waitForToast());
        List<Map<String, Object>> replies = server.store.where("circleReplies", "evaluateId", "3");
        assertEquals("谢谢夸奖", replies.get(replies.size() - 1).get("content"));

        // After reopening, the circle no longer shows the remind bar once the page has loaded.
        openCircle("13800000001", 5);
        waitUntil(() -> main.findViewById(R.id.attendanceRecord).isShown());
        assertFalse(main.findViewById(R.id.ll_remind).isShown());
    }

    @Test
    public void postWithPicturesAndALabel() throws Exception {
        // Puts two small files in the shared DCIM/Camera and Pictures folders, so the picker lists
        // exactly two.
        File dcim = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dcim.mkdirs();
        Files.write(new File(dcim, "bike1.jpg").toPath(), new byte[]{1, 2, 3});
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "bike2.png").toPath(), new byte[]{4, 5, 6});

        openCircle("13800000001", 5);
        click(main, R.id.btn_new);
        ClassCircleNewActivity post = follow(ClassCircleNewActivity.class);
        GridView tags = post.findViewById(R.id.gv_tags);
        // The label grid holds six labels, and publishing with no text is refused.
        waitUntil(() -> tags.getAdapter().getCount() == 6);
        click(post, R.id.tv_publish);
        assertEquals("请输入要发布的内容", ShadowToast.getTextOfLatestToast());

        GridView pics = post.findViewById(R.id.gv_pics);
        // The first picture cell opens the picker. The picker's root holds the file list first
        // and, second, the view that confirms the choice.
        pics.getAdapter().getView(0, null, pics).findViewById(R.id.iv_pic).performClick();
        Intent pick = nextStarted();
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView files = (ListView) root.getChildAt(0);
        assertEquals(2, files.getAdapter().getCount());
        files.performItemClick(null, 0, 0);
        files.performItemClick(null, 1, 1);
        root.getChildAt(1).performClick();
        // Robolectric does not deliver a started activity's result by itself, so the picker's
        // result is handed to the post screen here. The grid then has three cells.
        shadowOf(post).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(3, pics.getAdapter().getCount());

        // Choosing the second label and adding text publishes two uploads, and the screen finishes
        // with a success toast.
        tags.performItemClick(null, 1, 1);
        type(post, R.id.ed_content, "今天学会了骑自行车");
        click(post, R.id.tv_publish);
        waitUntil(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store.table("circleUploads").size());

        // The new post is first in my posts; its text carries the label and the child's name, and
        // it shows both pictures.
        tab(R.id.tv_my_msg, 2);
        View mine = row(0);
        assertTrue(text(mine, R.id.tv_content).contains("智慧星  张小明同学：今天学会了骑自行车"));
        assertEquals(2, ((GridView) mine.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void aPostFromTheHomeCampaignOffersOnlyItsLabel() {
        // A tag extra limits the labels to that campaign's single label; an unknown tag gives a
        // toast instead.
        logIn("13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClassCircleNewActivity.class).putExtra("tag", "3000");
        ClassCircleNewActivity post = Robolectric.buildActivity(ClassCircleNewActivity.class, i).setup().get();
        GridView tags = post.findViewById(R.id.gv_tags);
        waitUntil(() -> tags.getAdapter().getCount() == 1);
        assertEquals("体健星", text(tags.getAdapter().getView(0, null, tags), R.id.tv_name));

        i.putExtra("tag", "9000");
        Robolectric.buildActivity(ClassCircleNewActivity.class, i).setup();
        assertEquals("活动标签不存在", waitForToast());
    }

    @Test
    public void attendanceRecordOfTheRunningActivity() {
        openCircle("13800000001", 5);
        waitUntil(() -> main.findViewById(R.id.attendanceRecord).isShown());
        click(main, R.id.attendanceRecord);
        AttendanceRecordActivity rec = follow(AttendanceRecordActivity.class);
        // the school's activity running today: 11 days so far, 3 of them checked in
        waitUntil(() -> "3天".equals(text(rec.findViewById(android.R.id.content), R.id.tv_card_days)));
        // 8 is the 11 days so far minus the 3 days checked in.
        assertEquals("8天", ((TextView) rec.findViewById(R.id.tv_no_card_days)).getText().toString());
        assertEquals("\"家务小帮手\"打卡记录：", ((TextView) rec.findViewById(R.id.tv_event_name)).getText().toString());

        // the second child's class runs no check-in activity
        bind503("1002");
        // The third parent's only child is 1002, so it is the child the record screen asks about.
        logIn("13800000003");
        Robolectric.buildActivity(AttendanceRecordActivity.class).setup();
        assertEquals("暂无打卡活动", waitForToast());
    }

    @Test
    public void evaluationRecordsWithTheirPictures() {
        logIn("13800000001");
        // The first of the fifteen records carries +2 stars and three pictures.
        EvaluateRecordActivity a = Robolectric.buildActivity(EvaluateRecordActivity.class).setup().get();
        ListView list = a.findViewById(R.id.list_view);
        // every term's records of the child, newest first
        waitUntil(() -> list.getAdapter().getCount() == 15);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("张小明", text(first, R.id.tv_name));
        assertEquals("  +2星", text(first, R.id.tv_star));
        assertEquals("#文娱星#   美术作品在班级展出", text(first, R.id.tv_content));
        assertEquals("#美德星#   主动帮助同学打扫教室", text(list.getAdapter().getView(14, null, list), R.id.tv_content));
        GridView grid = first.findViewById(R.id.gridView);
        // Tapping the third picture opens the viewer at 3 of 3.
        grid.performItemClick(null, 2, 2);
        FullScreenImageActivity full = follow(FullScreenImageActivity.class);
        assertEquals("3/3", ((TextView) full.findViewById(R.id.tv_index)).getText().toString());
    }

    /** The growth tab's page. */
    private View growTab() {
        // Returns the GrowUpFragment's root view; fails when that tab has not been created yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GrowUpFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no growth tab");
    }

    private static void assertVisibility(View page, int visibility, int... ids) {
        // Each listed view must have exactly the given visibility.
        for (int id : ids) {
            assertEquals(visibility, page.findViewById(id).getVisibility());
        }
    }

    private static int drawn(View page, int id) {
        // Returns the resource id the ImageView's drawable was created from, read through
        // Robolectric's shadow.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void growthRoadPlacesTheChildAndUnlocksMilestones() {
        // Waiting for the child's name on the home tab makes sure the child is loaded before the
        // growth tab opens.
        logIn("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.findViewById(android.R.id.content);
        waitUntil(() -> "张小明".equals(text(screen, R.id.tv_name)));
        click(main, R.id.ll_tab_grow);
        View road = growTab();
        waitUntil(() -> road.findViewById(R.id.iv_avater) != null);
        // 532 stars: past the 300 and 500 locks, the avatar on its step of the road
        assertEquals("532.0", text(road, R.id.tv_score));
        // At 532 stars the 300 and 500 locks are gone and the rest remain; the 500 milestone is
        // recorded as star_500 in the config preferences.
        assertVisibility(road, View.GONE, R.id.iv_lock_1, R.id.iv_lock_2);
        assertVisibility(road, View.VISIBLE, R.id.iv_lock_3, R.id.iv_lock_4, R.id.iv_lock_5, R.id.iv_open_2);
        assertTrue(main.getSharedPreferences("config", 0).getBoolean("star_500", false));
        assertEquals(R.drawable.pb500_jinshi, drawn(road, R.id.iv_2));
        assertEquals(View.INVISIBLE, road.findViewById(R.id.iv_3).getVisibility());
        View avatar = (View) road.findViewById(R.id.iv_avater).getParent();
        // The avatar's left margin places it on the road: 166 dp at 532 stars and 37 dp at 1185
        // stars.
        assertEquals(DensityUtils.dp2px(main, 166), ((ViewGroup.MarginLayoutParams) avatar.getLayoutParams()).leftMargin);
        avatar.performClick();
        assertEquals(StarExplainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the second child (chosen on the home tab) is further on: 1185 stars, every category past 200
        click(main, R.id.ll_tab_main);
        // The student switch opens a dialog; the test finds the shown dialog that has a list and
        // picks its second row.
        click(main, R.id.switchStu);
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow().findViewById(R.id.list_view) != null) {
                ((ListView) d.getWindow().findViewById(R.id.list_view)).performItemClick(null, 1, 1);
                break;
            }
        }
        waitUntil(() -> "张小红".equals(text(screen, R.id.tv_name)));
        click(main, R.id.ll_tab_grow);
        View road2 = growTab();
        waitUntil(() -> "1185.0".equals(text(road2, R.id.tv_score)));
        // At 1185 stars only the last lock remains, and the 1100 milestone is recorded.
        assertVisibility(road2, View.GONE, R.id.iv_lock_1, R.id.iv_lock_2, R.id.iv_lock_3, R.id.iv_lock_4);
        assertVisibility(road2, View.VISIBLE, R.id.iv_lock_5, R.id.iv_open_4);
        assertTrue(main.getSharedPreferences("config", 0).getBoolean("star_1100", false));
        assertEquals(R.drawable.pb1100_tanhua_big_highlight, drawn(road2, R.id.iv_3));
        assertEquals(R.drawable.pb1150_bangyan_big_highlight, drawn(road2, R.id.iv_4));
        avatar = (View) road2.findViewById(R.id.iv_avater).getParent();
        assertEquals(DensityUtils.dp2px(main, 37), ((ViewGroup.MarginLayoutParams) avatar.getLayoutParams()).leftMargin);
    }
}
