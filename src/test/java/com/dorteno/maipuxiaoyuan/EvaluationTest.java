/*
 * Drives the evaluation screens under Robolectric as a logged-in parent and checks what they show
 * and where they lead. It covers the star road inside MainActivity and the category page with its
 * spider chart, growth chart and honour list. It also covers the filtered honour records, honour
 * details and sharing them, the share circle, a contact's circle, and the rule and
 * axis-explanation pages. Most tests log in by phone number first, since the screens load that
 * account's data from the test server, whose store the tests also seed and read back. The private
 * helpers turn views into plain strings and simulate touches and looper time, so assertions
 * compare strings and lists.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.activity.DetailNormalActivity;
import com.dorteno.maipuxiaoyuan.bean.AddScoreActivityMessageBean;
import com.dorteno.maipuxiaoyuan.bean.AddScoreActivityMessageBean1;
import com.dorteno.maipuxiaoyuan.bean.ClassParents;
import com.dorteno.maipuxiaoyuan.custom.ChartView;
import com.dorteno.maipuxiaoyuan.custom.SpiderWebChart;
import com.dorteno.maipuxiaoyuan.patriarch.CollapsibleTextView;
import com.dorteno.maipuxiaoyuan.patriarch.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Evaluation: the star road, evaluation by category (spider chart, growth chart, honour lists), the
 * honour records with their filters, one honour's detail and sharing it, the parents' share circle
 * and a contact's circle; the discipline record page and the explanation of one radar axis.
 */
public class EvaluationTest extends AppTestBase {

    /**
     * Opens MainActivity with the extra "jump" set to 1, the way the star-road tests reach that
     * tab. It returns only once the scroll view is visible, so the road's pictures are in place
     * when the caller looks them up.
     */
    private MainActivity starRoad() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("jump", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        waitUntil(() -> main.findViewById(R.id.sv_scrollview).getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * Maps an ImageView's current drawable back to the resource it was created from, through its
     * Robolectric shadow, and returns the entry name, e.g. "xiucai1". The view must be an
     * ImageView whose drawable came from a resource.
     */
    private static String shown(View v) {
        int id = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
        return v.getResources().getResourceEntryName(id);
    }

    /**
     * Same idea for a view's background: the entry name of the resource the background was created
     * from, as used to tell a liked heart ("zan") or a category mark ("meide", "wenyu").
     */
    private static String background(View v) {
        return v.getResources().getResourceEntryName(shadowOf(v.getBackground()).getCreatedFromResId());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Passing null as the recycled view makes the adapter build the row from its data, so this
     * works even on a list that was never laid out.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Each row of a share list as "name subItem likes liked?". */
    private static List<String> shares(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View r = row(list, i);
            // The liked marker comes from the heart image's background, so a row ends in " liked"
            // only when that background is the zan drawable, e.g. "李小华 值日认真 1 liked".
            out.add(text(r, R.id.name_tv) + " " + text(r, R.id.comment) + " " + text(r, R.id.tv_zan)
                    + ("zan".equals(background(r.findViewById(R.id.comment_image))) ? " liked" : ""));
        }
        return out;
    }

    /**
     * Advances the main looper's clock by ms, running tasks due within that window; used where the
     * app waits on timers rather than on a condition.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger drag on the pull-to-refresh layout (down: dy > 0), then the app's 3 s wait. */
    private static void pull(PullToRefreshLayout p, int dy) {
        // Runs a second of pending main-thread work first, so anything still posted from the
        // previous step has happened before the drag starts.
        idleFor(1000);
        // The layout is measured and placed at 480 x 800 by hand, since there is no real window;
        // the touch points below assume this size (x 240 is the middle, the drag starts at y 400).
        p.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        p.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        // Down at y 400, two moves (a quarter of dy, then all of it) and up at the end. For dy =
        // 300 that is 400, 475, 700, 700; dy = -300 drags up to y 100, which the tests use to load
        // the next, older page.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 400 + dy / 4},
                {MotionEvent.ACTION_MOVE, 400 + dy}, {MotionEvent.ACTION_UP, 400 + dy}};
        for (int[] m : moves) {
            // All four events share one timestamp t; the fifth and sixth arguments are x and y.
            p.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 240, m[1], 0));
        }
        // Covers the app's 3 s wait, so the refresh or load has run when pull returns.
        idleFor(3000);
    }

    private static ListView popupList() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup created last must be showing; its list is the filter menu the tests pick from.
        assertTrue(w.isShowing());
        return w.getContentView().findViewById(R.id.lv_popup_list);
    }

    private static List<String> popupRows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(text(row(list, i), R.id.tv_list_item));
        }
        return out;
    }

    /** Taps the custom logo of the share panel and returns the toast. */
    private static String shareByLogo(Activity detail) {
        click(detail, R.id.btn_shar);
        Dialog panel = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // The panel's custom entry is found by its visible label; the clickable cell is that
        // label's parent, so the click goes to the parent of the first match.
        panel.getWindow().getDecorView().findViewsWithText(found, "麦蒲校园", View.FIND_VIEWS_WITH_TEXT);
        // Clearing the toast record first means the toast returned comes from this share, not an
        // earlier one.
        ShadowToast.reset();
        ((View) found.get(0).getParent()).performClick();
        return waitForToast();
    }

    @Test
    public void starRoadLightsWhatTheStarsReached() {
        logIn("13800000001");
        MainActivity main = starRoad();
        View road = main.findViewById(R.id.ll_linearlayout);
        // The road's pictures are found by the numeric ids the activity gives them and compared by
        // resource entry name.
        assertEquals("xiucai1", shown(road.findViewById(100)));
        assertEquals("tanhua1", shown(road.findViewById(800)));
        assertEquals("bangyan", shown(road.findViewById(1100)));
        assertEquals("yuangreen1", shown(road.findViewById(840)));
        assertEquals("yuangreen", shown(road.findViewById(860)));
        // three categories at 200 or more (moral 240, labour 220, culture 200)
        assertEquals("suoxiangpini1", shown(road.findViewById(888888)));
        assertEquals("aoshiqunxiong", shown(road.findViewById(111111)));
        // The text link under the road opens the rules page.
        click(main, R.id.tv_text1);
        assertEquals(RegulationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void starRoadWithoutAChildSaysNoData() {
        // a parent with no child bound yet
        logIn("13800000003");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("jump", 1);
        Robolectric.buildActivity(MainActivity.class, i).setup();
        // With no child there is nothing to draw; the only visible result is the toast.
        assertEquals("暂无数据", waitForToast());
    }

    @Test
    public void categoriesSpiderChartGrowthAndOneHonoursDetail() {
        logIn("13800000001");
        MainActivity main = starRoad();
        // The interpretation entry on the star road opens the category page.
        click(main, R.id.ll_pingjia_jiedu);
        PingjiaActivity p = follow(PingjiaActivity.class);
        waitUntil(() -> p.findViewById(R.id.spiderwebchart) != null);
        SpiderWebChart chart = p.findViewById(R.id.spiderwebchart);
        // The chart is measured and drawn by hand on a 480 x 400 bitmap; the shadow canvas records
        // each drawText call, which yields the axis labels in drawing order.
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 400);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        List<String> axes = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            axes.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        assertEquals(Arrays.asList("美德 240", "勤劳 220", "文娱 200", "体健 90", "智慧 100"), axes);
        // the axis tapped picks the explanation: the top one (美德) is 0, the next clockwise (勤劳) is 1
        for (int axis = 0; axis < 2; axis++) {
            // A point 100 px out from the centre (240, 200) along axis k: axis 0 points straight
            // up (-π/2), and each next axis is 2π/5 further clockwise, since screen y grows
            // downward. For k = 1 this is about (335, 169).
            double a = -Math.PI / 2 + 2 * Math.PI * axis / 5;
            float x = (float) (240 + 100 * Math.cos(a)), y = (float) (200 + 100 * Math.sin(a));
            // A lone ACTION_UP is enough to launch the explanation, which gets the axis index as
            // the string extra "location".
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            Intent explain = nextStarted();
            assertEquals(PopuActivity.class.getName(), explain.getComponent().getClassName());
            assertEquals("" + axis, explain.getStringExtra("location"));
        }
        ListView all = p.findViewById(R.id.pingjia_listView);
        // With no category chosen, the list holds ten honours.
        assertEquals(10, all.getAdapter().getCount());

        // The growth tab builds one ChartView into the chart container. Its series rises month by
        // month, and the last point, 850, equals the sum of the five axis scores (240 + 220 + 200
        // + 90 + 100).
        click(p, R.id.grow_button);
        LinearLayout growth = p.findViewById(R.id.chart);
        waitUntil(() -> growth != null && growth.getChildCount() == 1);
        ChartView cv = (ChartView) growth.getChildAt(0);
        assertArrayEquals(new String[]{"9月", "10月", "11月", "12月", "1月"}, cv.XLabel);
        assertArrayEquals(new String[]{"240", "420", "580", "770", "850"}, cv.Data);

        // Picking 美德 narrows both views to that category: the series now ends at 240, the 美德 score
        // on the spider chart, and the list holds three honours.
        click(p, R.id.meide_tv);
        assertArrayEquals(new String[]{"80", "170", "170", "240", "240"}, ((ChartView) growth.getChildAt(0)).Data);
        ListView moral = p.findViewById(R.id.pingjia_listView);
        assertEquals(3, moral.getAdapter().getCount());
        View row = row(moral, 1);
        assertEquals("助人为乐", text(row, R.id.comment));
        assertEquals("+90", text(row, R.id.jia_fen));
        // performItemClick on the adapter-built row fires the list's item listener, which opens
        // the detail with the HonorBean as extra "key".
        moral.performItemClick(row, 1, 1);
        AddScoreViewActivity1 detail = follow(AddScoreViewActivity1.class);
        AddScoreActivityMessageBean1.HonorBean honor = (AddScoreActivityMessageBean1.HonorBean) detail.getIntent().getSerializableExtra("key");
        assertEquals(1000, honor.getType());
        // The detail shows the child, the date part of the honour's time, and the points without
        // the plus sign used in the list (+90 becomes 90).
        assertEquals("张小明", text(detail.getWindow().getDecorView(), R.id.name_tv));
        assertEquals("2024-10-20", text(detail.getWindow().getDecorView(), R.id.time_tv));
        assertEquals("90", text(detail.getWindow().getDecorView(), R.id.jia_fen));
        ArrayList<View> found = new ArrayList<>();
        detail.getWindow().getDecorView().findViewsWithText(found, "帮助受伤的同学去医务室。", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // The category mark is a background drawable named after the category.
        assertEquals("meide", background(detail.findViewById(R.id.comme)));
        // this honour is in the circle already
        assertEquals("该内容已分享", shareByLogo(detail));
    }

    @Test
    public void answersThatComeAfterTheirPageWasLeftAreDropped() {
        logIn("13800000001");
        PingjiaActivity p = Robolectric.buildActivity(PingjiaActivity.class).setup().get();
        waitUntil(() -> p.findViewById(R.id.spiderwebchart) != null);
        ListView all = p.findViewById(R.id.pingjia_listView);
        // an honour's detail is asked for, then the growth page, and each page is left before its answer comes
        all.performItemClick(row(all, 1), 1, 1);
        p.findViewById(R.id.grow_button).performClick();
        // executePendingTransactions makes each fragment switch happen at once, so the answers
        // arrive after their pages are gone.
        p.getSupportFragmentManager().executePendingTransactions();
        p.findViewById(R.id.pingjia_button).performClick();
        p.getSupportFragmentManager().executePendingTransactions();
        // About a second of wall time for the answers to come in; none of them may start an
        // activity.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void categoriesOfAChildWithoutHonoursSayNoData() {
        // Binds student 1004 to parent 503 in the server store before logging in, so the account
        // logged in below has a child whose category page has nothing to show.
        java.util.Map<String, Object> b = new java.util.LinkedHashMap<>();
        b.put("pid", "503");
        b.put("sid", "1004");
        server.store.insert("bindings", b);
        logIn("13800000003");
        Robolectric.buildActivity(PingjiaActivity.class).setup();
        assertEquals("暂无数据", waitForToast());
    }

    @Test
    public void honourRecordsByCategoryAndSubItemThenShareOne() {
        logIn("13800000001");
        MainActivity main = starRoad();
        click(main, R.id.ll_pingjia_xiangqing);
        AddScoreActivity a = follow(AddScoreActivity.class);
        ListView list = a.findViewById(R.id.content_view);
        // A page of ten honours, newest first.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        assertEquals(View.GONE, a.findViewById(R.id.prelod_iv).getVisibility());
        assertEquals("合唱表演", text(row(list, 0), R.id.comment));

        // The category picker lists 全部评价 and then the five categories. Row 1 (美德) reloads the list
        // and puts the category name on the picker.
        click(a, R.id.tv_shar);
        ListView kinds = popupList();
        assertEquals(Arrays.asList("全部评价", "美德", "智慧", "体健", "文娱", "勤劳"), popupRows(kinds));
        kinds.performItemClick(row(kinds, 1), 1, 1);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("美德", ((TextView) a.findViewById(R.id.tv_shar)).getText().toString());
        assertEquals("诚实守信", text(row(list, 0), R.id.comment));

        // The sub-item picker offers only the chosen category's sub-items; row 1 narrows the list
        // to one honour.
        click(a, R.id.tv_choose);
        ListView items = popupList();
        assertEquals(Arrays.asList("尊敬师长", "助人为乐", "诚实守信"), popupRows(items));
        items.performItemClick(row(items, 1), 1, 1);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View honour = row(list, 0);
        assertEquals("助人为乐", text(honour, R.id.comment));
        assertEquals("90", text(honour, R.id.jia_fen));
        assertEquals(View.GONE, honour.findViewById(R.id.tv_jing01).getVisibility());
        // nothing older of that sub-item
        ShadowToast.reset();
        // The upward drag (dy < 0) asks for the next older page of the same filter; the one row
        // must survive the empty answer.
        pull(a.findViewById(R.id.refresh_view), -300);
        assertEquals("暂无数据", waitForToast());
        assertEquals(1, list.getAdapter().getCount());

        click(a, R.id.tv_shar);
        ListView again = popupList();
        // Back to 全部评价 (row 0) brings the ten-row page again.
        again.performItemClick(row(again, 0), 0, 0);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        list.performItemClick(row(list, 0), 0, 0);
        AddScoreViewActivity detail = follow(AddScoreViewActivity.class);
        // The full list opens the other detail screen, whose extra is an HonorsBean; row 0 is
        // honour 10.
        assertEquals(10, ((AddScoreActivityMessageBean.HonorsBean) detail.getIntent().getSerializableExtra("key")).getId());
        assertEquals("合唱表演", text(detail.getWindow().getDecorView(), R.id.comment));
        assertEquals("wenyu", background(detail.findViewById(R.id.comme)));
        // The first share stores a row in honorShares with the parent's uid, 501; sharing the same
        // honour again is refused.
        assertEquals("分享成功", shareByLogo(detail));
        assertEquals("501", server.store.find("honorShares", "honorId", "10").get("uid"));
        assertEquals("该内容已分享", shareByLogo(detail));

        // a pull down loads the newest page again in place of the rows shown
        java.util.Map<String, Object> h = new java.util.LinkedHashMap<>();
        // An honour for student 1001 dated after the seeded ones. After the downward drag it must
        // head the list, while the page stays at ten rows.
        h.put("id", "99");
        h.put("sid", "1001");
        h.put("type", 1000);
        h.put("subType", "101");
        h.put("subTypeName", "尊敬师长");
        h.put("point", 10);
        h.put("addDateTime", "2025-02-01 08:00:00");
        server.store.insert("honors", h);
        pull(a.findViewById(R.id.refresh_view), 300);
        waitUntil(() -> list.getAdapter().getCount() > 0 && "尊敬师长".equals(text(row(list, 0), R.id.comment)));
        assertEquals(10, list.getAdapter().getCount());
    }

    @Test
    public void categoriesComeBackWhenTheScreenIsTurned() {
        logIn("13800000001");
        org.robolectric.android.controller.ActivityController<PingjiaActivity> c =
                Robolectric.buildActivity(PingjiaActivity.class).setup();
        waitUntil(() -> c.get().findViewById(R.id.spiderwebchart) != null);
        // recreate() destroys and rebuilds the activity as a rotation would. The chart must come
        // back each time, the second time with the growth tab chosen before.
        c.recreate();
        waitUntil(() -> c.get().findViewById(R.id.spiderwebchart) != null);
        click(c.get(), R.id.grow_button);
        waitUntil(() -> c.get().findViewById(R.id.chart) != null);
        c.recreate();
        waitUntil(() -> c.get().findViewById(R.id.spiderwebchart) != null);
    }

    @Test
    public void shareCircleBrowsePageAndLike() {
        logIn("13800000001");
        // Opened without the jump extra, then switched to the share tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_tab_share);
        ListView list = main.findViewById(R.id.content_view);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(View.GONE, main.findViewById(R.id.prelod_iv).getVisibility());
        // the class's shares, newest first, a page of ten; 501 likes the first
        assertEquals(Arrays.asList("李小华 值日认真 1 liked", "李小华 绘画比赛 0", "张小明 诚实守信 1", "张小明 绘画比赛 1",
                "张小明 作业优秀 0", "李小华 体育锻炼 0", "张小明 运动会 0", "张小明 助人为乐 0", "李小华 助人为乐 0",
                "张小明 值日认真 0"), shares(list));
        // a remark of more than four lines folds under 全文 as soon as it is shown
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // A height of 4000 lets all ten rows be laid out as children, so getChildAt(i) is row i.
        list.layout(0, 0, 480, 4000);
        CollapsibleTextView shortRemark = list.getChildAt(0).findViewById(R.id.tv_text);
        // In a CollapsibleTextView, child 0 is the text and child 1 the 全文/收起 toggle; a short
        // remark keeps the toggle hidden.
        assertEquals(View.GONE, shortRemark.getChildAt(1).getVisibility());
        CollapsibleTextView remark = list.getChildAt(2).findViewById(R.id.tv_text);
        TextView toggle = (TextView) remark.getChildAt(1);
        assertEquals("全文", toggle.getText().toString());
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals(4, ((TextView) remark.getChildAt(0)).getMaxLines());
        // The toggle lifts the four-line limit to Integer.MAX_VALUE and changes its label to 收起.
        toggle.performClick();
        assertEquals("收起", toggle.getText().toString());
        assertEquals(Integer.MAX_VALUE, ((TextView) remark.getChildAt(0)).getMaxLines());

        // The adapter object is kept so a new adapter after loading can be told from the old one.
        Object firstPage = list.getAdapter();
        // The like area ll_ of row 2 adds a like from 501: the count goes from 1 to 2, the row
        // turns liked, and shareAgrees holds two rows for share 10.
        row(list, 2).findViewById(R.id.ll_).performClick();
        waitUntil(() -> shares(list).get(2).equals("张小明 诚实守信 2 liked"));
        assertEquals(2, server.store.where("shareAgrees", "shareId", "10").size());

        // With the last row selected, the upward drag loads the next page, which is appended: 10 +
        // 2 = 12 rows in a new adapter.
        list.setSelection(9);
        pull(main.findViewById(R.id.refresh_view), -300);
        waitUntil(() -> list.getAdapter() != firstPage && list.getAdapter().getCount() == 12);
        // the next page shows the parent's likes too: a liked share takes no second like
        assertEquals(Arrays.asList("张小明 课堂表现 1 liked", "张小明 尊敬师长 0"), shares(list).subList(10, 12));
        ShadowToast.reset();
        // Row 10 is already liked, so tapping it shows no toast and leaves share 2 with one like.
        row(list, 10).findViewById(R.id.ll_).performClick();
        idleFor(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.where("shareAgrees", "shareId", "2").size());

        Object secondPage = list.getAdapter();
        // Back at the top, a downward drag reloads the first page only: ten rows, and the like
        // given earlier is still shown.
        list.setSelection(0);
        pull(main.findViewById(R.id.refresh_view), 300);
        waitUntil(() -> list.getAdapter() != secondPage);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("张小明 诚实守信 2 liked", shares(list).get(2));
    }

    @Test
    public void aContactsCircleFromTheirCard() {
        logIn("13800000001");
        // A contact card for parent 502 whose child has sid 1003; the card's circle entry opens
        // that parent's circle.
        ClassParents p = new ClassParents();
        p.setFriendUid(502);
        p.setSid("1003");
        p.setFriendName("李娜");
        p.setStudentName("李小华");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailNormalActivity.class).putExtra("message", p);
        DetailNormalActivity card = Robolectric.buildActivity(DetailNormalActivity.class, i).setup().get();
        click(card, R.id.person_circle_ll);
        PersonCircleActivity circle = follow(PersonCircleActivity.class);
        ListView list = circle.findViewById(R.id.content_view);
        waitUntil(() -> list.getAdapter() != null);
        // 李娜's circle: her child's class, with my likes, on the next page too
        List<String> rows = shares(list);
        assertEquals(10, rows.size());
        assertEquals(Arrays.asList("李小华 值日认真 1 liked", "李小华 绘画比赛 0", "张小明 诚实守信 1", "张小明 绘画比赛 1"),
                rows.subList(0, 4));

        // Row 1 is share 11, not liked yet: one tap stores a like with uid 501 and marks the row.
        row(list, 1).findViewById(R.id.ll_).performClick();
        waitUntil(() -> shares(list).get(1).equals("李小华 绘画比赛 1 liked"));
        assertEquals("501", server.store.find("shareAgrees", "shareId", "11").get("uid"));
        // a liked row takes no second like
        row(list, 1).findViewById(R.id.ll_).performClick();
        idleFor(1000);
        assertEquals(1, server.store.where("shareAgrees", "shareId", "11").size());

        Object firstPage = list.getAdapter();
        // Same paging as the share tab: last row selected, drag up, twelve rows in a new adapter.
        list.setSelection(9);
        pull(circle.findViewById(R.id.refresh_view), -300);
        waitUntil(() -> list.getAdapter() != firstPage && list.getAdapter().getCount() == 12);
        assertEquals(Arrays.asList("张小明 课堂表现 1 liked", "张小明 尊敬师长 0"), shares(list).subList(10, 12));

        // The back control finishes the circle.
        click(circle, R.id.person_circle_finish);
        assertTrue(circle.isFinishing());
    }

    @Test
    public void disciplineRecordPageShowsTheRulesAndGoesBack() {
        RegulationActivity page = Robolectric.buildActivity(RegulationActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // The rule text is found by a phrase it contains, and exactly one view must hold it.
        page.getWindow().getDecorView().findViewsWithText(found, "扣除", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // The back control finishes the page.
        click(page, R.id.card_manage_back);
        assertTrue(page.isFinishing());
    }

    /** PopuActivity picks its picture by raw id: capacity + 1 + axis, i.e. capacity0 ... capacity4. */
    @Test
    public void axisExplanationShowsThatAxisPicture() {
        // Only the first and last axes, 0 and 4, are checked. The picture is read from the image's
        // background, and button1 closes the page each time.
        for (int axis : new int[]{0, 4}) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), PopuActivity.class).putExtra("location", "" + axis);
            PopuActivity popu = Robolectric.buildActivity(PopuActivity.class, i).setup().get();
            int shown = shadowOf(popu.findViewById(R.id.capacity_image).getBackground()).getCreatedFromResId();
            assertEquals(axis == 0 ? R.drawable.capacity0 : R.drawable.capacity4, shown);
            click(popu, R.id.button1);
            assertTrue(popu.isFinishing());
        }
    }
}
