/*
 * Drives the older home page inside MainActivity's home tab against the in-process test server and
 * checks what it shows and where its taps lead. Every test starts with openHome, which logs in,
 * turns off the newer tab's term prompt and waits until the header shows the expected child, so
 * later checks see a loaded page. Seed rows are added through server.store before a page opens,
 * and each openHome builds a new MainActivity that reloads them. Touch, swipe and grid taps go
 * through the real views, and each ends by running the main looper so posted work is done before
 * any assertion. Files the app writes, such as sid.txt and kind.txt, are read back through file.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.activity.BooksActivity;
import com.dorteno.maipuxiaoyuan.bean.AddScoreActivityMessageBean;
import com.dorteno.maipuxiaoyuan.fragment.PingjiaFragment;
import com.dorteno.maipuxiaoyuan.gaodemap.GaodeMapActivity;
import com.dorteno.maipuxiaoyuan.homemore.ChannelItem;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.dorteno.maipuxiaoyuan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older home page (fragment/HomeFragment in MainActivity's home tab): the child's header, stars,
 * latest honours and battery, swiping between children, the feature grid and "更多" (HomeMoreActivity).
 * The weather line is the server's weather for the host's last fix (none unless a test gives one).
 * Honours come from evalua/getStudHonors.action (EvaluationApi).
 */
public class OldHomePageTest extends AppTestBase {
    /** The feature list that either log-in saves in kind.txt (the newer one only when there is none). */
    private static final String KINDS = "GPS定位|远程聆听|考勤|课程表|作业|学生证管理|一键呼叫|评星详情|通讯录|远程遥控|综合素质评价|评星解读|帮助与反馈|学生证通讯录||";

    /**
     * Reads a file the app saved in its private storage and turns any failure into null, so a file
     * that was never written or was deleted reads as null.
     */
    private static String file(String name) {
        try {
            return FileUtils.read(RuntimeEnvironment.getApplication(), name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the current text of a TextView found by id; this throws ClassCastException if the id
     * points at some other kind of view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns 0 for a view with no background, and otherwise the drawable resource id that
     * Robolectric records the background was inflated from. Assertions can then compare it
     * directly with R.drawable ids, and 0 means nothing has been set yet.
     */
    private static int background(Activity a, int id) {
        return a.findViewById(id).getBackground() == null ? 0
                : shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Moves the paused main looper's clock forward by ms, which runs delayed posts such as
     * animation ends and long-press timers that a plain idle() would not reach.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Measures and lays out the view at exactly 480 by 800 pixels. An AdapterView only creates
     * child views during layout, so getChildCount and getChildAt mean nothing before this call.
     */
    private static <T extends View> T laidOut(T v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        return v;
    }

    /** Binds more children to the parent 503 (none in the seed), in this order. */

    /** Logs in, with the older log-in's feature list, and opens the home tab; waits for the child. */
    private MainActivity openHome(String phone, String child) {
        // The log-in must come first: the preference key below is built from the logged-in
        // account's id.
        logIn(phone);
        // the newer home tab's term prompt, once declined, leaves the dialogs to this page
        SPUtils.setBoolean(RuntimeEnvironment.getApplication(), "isNoMoreTip" + MyApplication.getAccount().getmId(), true);
        // setup() takes the activity through create, start, resume and visible, so the tab bar
        // exists and can be clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_tab_homepage);
        // The header only holds the child's name once the child list has come back from the
        // server, so this wait puts every later check after that load.
        waitUntil(() -> child.equals(text(main, R.id.textView2)));
        return main;
    }

    /** A horizontal swipe through MainActivity's touch forwarding. */
    private static void swipe(Activity a, float fromX, float toX, float y) {
        // All four events share this down time so they form one gesture, with the event times 10
        // ms apart.
        long t = SystemClock.uptimeMillis();
        // The events are sent to the activity rather than to a view, so they go through
        // MainActivity's dispatchTouchEvent, which passes them on to the home page.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, y, 0));
        // Runs whatever the gesture posted, such as the reload for the newly chosen child, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a fresh item view from the adapter for the click and passes the position as the row
     * id too, as the item listeners here only use the position.
     */
    private static void tapItem(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Uses the first parent's seed data: one child with 240 moral, 100 intelligence and 90
     * physical points and no student card.
     */
    @Test
    public void homeShowsTheChildsStarsHonoursAndBattery() {
        MainActivity main = openHome("13800000001", "张小明");
        assertEquals("探花", text(main, R.id.textView3)); // 850 points, three categories at 200 or more
        assertEquals("850", text(main, R.id.integral_tv));
        // stars (points / 100) and the way to the next one (points % 100): moral 240, intel 100, physic 90
        assertEquals(R.drawable.star_2, background(main, R.id.meideStar_image));
        assertEquals(R.drawable.star_40, background(main, R.id.meideScore_image));
        assertEquals(R.drawable.star_1, background(main, R.id.zhihuiStar_image));
        assertEquals(R.drawable.star_0, background(main, R.id.zhihuiScore_image));
        assertEquals(R.drawable.star_0, background(main, R.id.tijianStar_image));
        assertEquals(R.drawable.star_90, background(main, R.id.tijianScore_image));
        // the two latest honours
        waitUntil(() -> main.findViewById(R.id.home_detail2).getVisibility() == View.VISIBLE);
        assertEquals("合唱表演", text(main, R.id.tv_xing1));
        assertEquals("80", text(main, R.id.tv_fen1));
        assertEquals(R.drawable.wenyu_access, background(main, R.id.iv_one1));
        assertEquals("家务劳动", text(main, R.id.tv_xing));
        assertEquals(R.drawable.qinlao_access, background(main, R.id.iv_one));
        // a child without a card: the phone's own battery
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 50));
        // A level of 45 out of a scale of 50 is shown as 45 * 100 / 50 = 90, the figure used for
        // both the text and the elec90 drawable.
        waitUntil(() -> "90".equals(text(main, R.id.elec_status)));
        assertEquals("通讯连接", text(main, R.id.connect_status));
        assertEquals(R.drawable.elec90, background(main, R.id.elec_image));
        // no fix from the host: no address
        assertEquals("", text(main, R.id.tv_address));

        main.findViewById(R.id.home_meide).performClick();
        // A category tile opens the add-score screen, with the category's display name passed in
        // the namea extra.
        Intent category = nextStarted();
        assertEquals(AddScoreActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("美德星", category.getStringExtra("namea"));
        main.findViewById(R.id.home_detail1).performClick();
        // An honour row hands the whole honour to the detail screen as a Serializable under key.
        Intent honour = nextStarted();
        assertEquals(AddScoreViewActivity.class.getName(), honour.getComponent().getClassName());
        assertEquals("合唱表演", ((AddScoreActivityMessageBean.HonorsBean) honour.getSerializableExtra("key")).getSubTypeName());

        // the avatar: the parent's details as the page saved them
        main.findViewById(R.id.imageView1).performClick();
        // The avatar opens the personal page, and the three fields below must match the parent's
        // details saved at log-in.
        PersonalMessageActivity me = follow(PersonalMessageActivity.class);
        assertEquals("张伟", text(me, R.id.personal_name));
        assertEquals("爸爸", text(me, R.id.personal_relate));
        assertEquals("男", text(me, R.id.personal_sex));
    }

    /**
     * Each MainActivity built after setLastKnownLocation reads that location once, so two home
     * pages built in turn show the weather of two places.
     */
    @Test
    public void theWeatherLineIsThatOfThePhonesPlace() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The location is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        fix.setLatitude(39.95); // by 北京: snow
        fix.setLongitude(116.3);
        // Robolectric's LocationManager shadow returns this Location to the next
        // getLastKnownLocation call for the GPS provider.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity beijing = openHome("13800000001", "张小明");
        // Weather comes back from the server after the page opens, so the temperature is polled
        // for and not read straight away.
        waitUntil(() -> "-3℃".equals(text(beijing, R.id.tv_oc)));
        assertEquals(R.drawable.w_smallsnow3x, background(beijing, R.id.iv_image));

        fix.setLatitude(23.0); // by 广州: light rain
        fix.setLongitude(113.4);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // A new activity is needed here: the first one has already used the earlier location and
        // is not told about the change.
        MainActivity guangzhou = openHome("13800000001", "张小明");
        waitUntil(() -> "18℃".equals(text(guangzhou, R.id.tv_oc)));
        assertEquals(R.drawable.w_smallrain3x, background(guangzhou, R.id.iv_image));
    }

    /**
     * Three more children are bound to the parent, so the header has four children in turn: 1004,
     * 1005 and 1006 after the parent's own child.
     */
    @Test
    public void swipingTheHeaderSwitchesChildrenTheirCardsAndHonours() {
        // The order given here is the order swipes move through, and the first of these becomes
        // the child the page opens with.
        bind503("1004", "1005", "1006");
        // Copies an existing honour to child 1005, dropping the id key, so only that child has an
        // honour after the swipe.
        Map<String, Object> h = new LinkedHashMap<>(server.store.find("honors", "id", "2")); // 课堂表现
        h.remove("id");
        h.put("sid", "1005");
        server.store.insert("honors", h);
        MainActivity main = openHome("13800000003", "王小丽");
        // The opening child has a card, so the battery field shows the card's last report and not
        // the phone's.
        assertEquals("65", text(main, R.id.elec_status)); // the card's last report
        assertEquals("通讯连接", text(main, R.id.connect_status));
        assertEquals(R.drawable.elec65, background(main, R.id.elec_image));

        // too short, or below the header: nothing happens
        swipe(main, 300, 250, 200);
        // Neither swipe counts: the first moves only 50 pixels, and the second moves 200 pixels
        // but at y = 600, below the header.
        swipe(main, 300, 100, 600);
        // flingLeft and sid.txt are unchanged, showing that neither swipe reached the code that
        // switches children.
        assertFalse(SPUtils.getBoolean(main, "flingLeft", false));
        assertEquals("1004", file("sid.txt"));

        // A 200 pixel move to the left at header height moves on to the next child and saves its
        // id to sid.txt.
        swipe(main, 300, 100, 200); // to the left: the next child
        waitUntil(() -> "王小刚".equals(text(main, R.id.textView2)));
        assertEquals("1005", file("sid.txt"));
        assertEquals("通讯中断", text(main, R.id.connect_status)); // no report from this card
        assertTrue(SPUtils.getBoolean(main, "flingLeft", false));
        waitUntil(() -> "课堂表现".equals(text(main, R.id.tv_xing1)));

        // Going right from the second child returns to the first, and going right again wraps
        // round to the last child.
        swipe(main, 100, 300, 200); // to the right: the one before, and round to the last
        waitUntil(() -> "王小丽".equals(text(main, R.id.textView2)));
        // The first child has no honours, so the honour block is hidden and not left holding the
        // previous child's rows.
        waitUntil(() -> main.findViewById(R.id.ll_xingxing).getVisibility() == View.GONE); // no honours
        swipe(main, 100, 300, 200);
        waitUntil(() -> "刘小雨".equals(text(main, R.id.textView2)));
        // type.txt is written again when the child changes, and the last child's value is 0.
        assertEquals("0", file("type.txt"));
        // the child swiped to is every page's
        assertEquals("1006", MyApplication.getStudent().getmId());
        // Going to the main tab and back shows that the swiped-to child is used there too, and
        // that coming back does not reset the header to the first child.
        click(main, R.id.ll_tab_main);
        waitUntil(() -> "刘小雨".equals(text(main, R.id.tv_name)));
        click(main, R.id.ll_tab_homepage);
        waitUntil(() -> "刘小雨".equals(text(main, R.id.textView2)));

        // Going left from the last child wraps round to the first.
        swipe(main, 300, 100, 200); // round to the first, with a card: the phone's battery no longer shows
        waitUntil(() -> "王小丽".equals(text(main, R.id.textView2)));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 50));
        // The broadcast is delivered and processed, yet the field keeps the card's 65, so a phone
        // battery report never replaces a card's value.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("65", text(main, R.id.elec_status));
    }

    /**
     * The page compares the server's point totals with its own tally. A new star plays the
     * animation before the stars are redrawn, and after that the server's tally is updated so the
     * same star does not play twice.
     */
    @Test
    public void aNewStarPlaysOnceThenTheTallyIsSynced() {
        // 5 more moral points keep 2 stars: shown at once
        Map<String, Object> h = new LinkedHashMap<>();
        // An honour row is keyed by child id. Type 1000 is the moral category here, so the five
        // points go to moral.
        h.put("sid", "1001");
        h.put("type", 1000L);
        h.put("point", 5L);
        h.put("subTypeName", "拾金不昧");
        h.put("addDateTime", "2025-01-10 09:00:00");
        server.store.insert("honors", h);
        MainActivity main = openHome("13800000001", "张小明");
        // Moral 240 + 5 = 245 still gives 2 stars, and 245 % 100 = 45 sets the remainder image
        // with no dialog.
        assertEquals(R.drawable.star_45, background(main, R.id.meideScore_image));
        assertNull(ShadowDialog.getLatestDialog());

        // 20 more physic points make a star (90 -> 110): the animation first
        Map<String, Object> star = new LinkedHashMap<>(h);
        star.remove("id");
        // Type 3000 puts the 20 points into the physical category: 90 + 20 = 110 crosses from 0 to
        // 1 star.
        star.put("type", 3000L);
        star.put("point", 20L);
        server.store.insert("honors", star);
        MainActivity again = openHome("13800000001", "张小明");
        Dialog anim = ShadowDialog.getLatestDialog();
        assertTrue(anim.isShowing());
        // While the animation dialog is up the physical star has no background yet, so the stars
        // are drawn only after the animation.
        assertEquals(0, background(again, R.id.tijianStar_image));
        anim.findViewById(R.id.animationIv).performClick();
        assertEquals(View.VISIBLE, anim.findViewById(R.id.gif1).getVisibility());
        // 600 ms of looper time lets the animation's delayed close run, which dismisses the dialog
        // and goes on to draw the stars.
        idleFor(600);
        assertFalse(anim.isShowing());
        waitUntil(() -> background(again, R.id.tijianStar_image) == R.drawable.star_1);
        // 110 % 100 = 10 gives star_10.
        assertEquals(R.drawable.star_10, background(again, R.id.tijianScore_image));
        // The server's tally now holds the new total, which is what stops the animation on the
        // next visit.
        assertEquals(110L, ((Number) server.store.find("tallies", "sid", "1001").get("physic")).longValue());

        // seen: no animation the next time
        MainActivity third = openHome("13800000001", "张小明");
        // The third page reads the star straight away without waiting, since no animation is held
        // back now the tally matches.
        assertEquals(R.drawable.star_1, background(third, R.id.tijianStar_image));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Child 1004 has a card, so the GPS tile opens the map instead of the no-card notice.
     */
    @Test
    public void theGridOpensEachFeatureByName() {
        bind503("1004");
        MainActivity main = openHome("13800000003", "王小丽");
        GridView grid = main.findViewById(R.id.home_gridView);
        // The grid comes from kind.txt, which lists 14 names, plus one add tile with an empty name
        // at the end.
        assertEquals(15, grid.getAdapter().getCount()); // 14 features and the add tile
        assertEquals("GPS定位", ((ChannelItem) grid.getAdapter().getItem(0)).getName());
        assertEquals("学生证通讯录", ((ChannelItem) grid.getAdapter().getItem(13)).getName());

        // Tapping the add tile at position 14 starts no activity.
        tapItem(grid, 14); // the add tile opens nothing
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The positions follow the order in KINDS: 2 is 考勤, 3 is 课程表, 4 is 作业, 0 is GPS定位, 6 is
        // 一键呼叫 and 10 is 综合素质评价.
        tapItem(grid, 2);
        CheckActivity check = follow(CheckActivity.class);
        waitUntil(() -> !text(check, R.id.start_time).isEmpty()); // no punches this week
        tapItem(grid, 3);
        ClassScheduleActivity timetable = follow(ClassScheduleActivity.class);
        waitUntil(() -> "数学".equals(text(timetable, R.id.mon_first_class)));
        tapItem(grid, 4);
        Intent homework = nextStarted();
        assertEquals(BooksActivity.class.getName(), homework.getComponent().getClassName());
        // The homework tile opens the book list with opop set to 011.
        assertEquals("011", homework.getStringExtra("opop"));
        tapItem(grid, 0); // a card: its map
        assertEquals(GaodeMapActivity.class.getName(), nextStarted().getComponent().getClassName());

        tapItem(grid, 6); // one-key call: asks first
        Dialog call = ShadowDialog.getLatestDialog();
        // The call only starts once the dialog's button is pressed, and then as ACTION_CALL to the
        // number the dialog uses.
        call.findViewById(R.id.tel_btn).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        // Cancel dismisses the dialog and starts nothing more.
        call.findViewById(R.id.cancel_btn).performClick();
        assertFalse(call.isShowing());

        tapItem(grid, 10); // the evaluation tab in place of the page
        // The evaluation tile swaps the fragment inside MainActivity and does not start a new
        // activity.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fg_fragment) instanceof PingjiaFragment);
    }

    /**
     * HomeMoreActivity edits the grid order by dragging and returns the list only when its own
     * back button is used. The home page then saves the list to kind.txt, redraws its grid, and
     * later log-ins keep that order.
     */
    @Test
    public void moreFeaturesAreReorderedAndTheGridFollows() {
        MainActivity main = openHome("13800000001", "张小明");
        main.findViewById(R.id.home_more).performClick();
        Intent started = nextStarted();
        // The more screen is started with type 0 in its extra.
        assertEquals(0, started.getIntExtra("type", -1));

        // the system back key hands nothing back
        HomeMoreActivity more = Robolectric.buildActivity(HomeMoreActivity.class, started).setup().get();
        // The system back key finishes with no result, so kind.txt stays just as the log-in wrote
        // it, trailing separators included.
        more.onBackPressed();
        // Robolectric does not pass results between activities by itself, so the result is handed
        // back to MainActivity by hand.
        shadowOf(main).receiveResult(started, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        assertEquals(KINDS, file("kind.txt"));

        main.findViewById(R.id.home_more).performClick();
        started = nextStarted();
        more = Robolectric.buildActivity(HomeMoreActivity.class, started).setup().get();
        // The grid needs a layout before it has the 15 child views whose positions the drag below
        // uses.
        GridView grid = laidOut((GridView) more.findViewById(R.id.userGridView));
        assertEquals(15, grid.getChildCount());
        // hold GPS定位, drag it over 考勤 and then over the add tile (which stays put), let go
        View gps = grid.getChildAt(0);
        View attend = grid.getChildAt(2);
        View add = grid.getChildAt(14);
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, gps.getLeft() + 10, gps.getTop() + 10, 0));
        // Moving the looper clock lets the long-press timer fire, which the drag needs before any
        // move is taken into account.
        idleFor(1000);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, attend.getLeft() + 10, attend.getTop() + 10, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_MOVE, add.getLeft() + 10, add.getTop() + 10, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, add.getLeft() + 10, add.getTop() + 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // GPS定位 is taken out of position 0 and put at position 2, where 考勤 was, so every item
        // between moves up one. Passing over the add tile does not move it.
        assertEquals("远程聆听", ((ChannelItem) grid.getAdapter().getItem(0)).getName());
        assertEquals("GPS定位", ((ChannelItem) grid.getAdapter().getItem(2)).getName());
        assertEquals("", ((ChannelItem) grid.getAdapter().getItem(14)).getName());

        // After the drag, position 6 is still 一键呼叫, and the first child has no card, so the notice
        // opens.
        tapItem(grid, 6); // a child without a card: the notice
        follow(DifferenceActivity.class);
        // From this screen the evaluation tile reopens MainActivity with jump = 1 instead of
        // swapping a fragment.
        tapItem(grid, 10);
        Intent evaluation = nextStarted();
        assertEquals(MainActivity.class.getName(), evaluation.getComponent().getClassName());
        assertEquals(1, evaluation.getIntExtra("jump", 0));

        click(more, R.id.more_back);
        // The screen's own back button sets result code 1 and returns the reordered list.
        assertEquals(1, shadowOf(more).getResultCode());
        shadowOf(main).receiveResult(started, 1, shadowOf(more).getResultIntent());
        // The saved list is the new order joined with | and has no trailing separators, unlike the
        // one written at log-in.
        assertEquals("远程聆听|考勤|GPS定位|课程表|作业|学生证管理|一键呼叫|评星详情|通讯录|远程遥控|综合素质评价|评星解读|帮助与反馈|学生证通讯录",
                file("kind.txt"));
        GridView home = main.findViewById(R.id.home_gridView);
        assertEquals("GPS定位", ((ChannelItem) home.getAdapter().getItem(2)).getName());
        // The returned list keeps the add tile, so it holds 15 items while kind.txt has 14 names.
        List<ChannelItem> back = (List<ChannelItem>) shadowOf(more).getResultIntent().getSerializableExtra("databack");
        assertEquals(15, back.size());

        // the next log-in keeps the order
        MainActivity again = openHome("13800000001", "张小明");
        // A new log-in reads kind.txt again and shows the saved order, not the default one.
        assertEquals("GPS定位", ((ChannelItem) ((GridView) again.findViewById(R.id.home_gridView)).getAdapter().getItem(2)).getName());
    }
}
