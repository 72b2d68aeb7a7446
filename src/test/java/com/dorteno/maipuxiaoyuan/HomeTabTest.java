/*
 * Checks MainActivity's home tab and the screens it opens, against server.store. The term-screen
 * tests first fetch the child's terms through HttpUtils, mark the last one current and store them
 * in the "config" preferences. The screens then open on that term, and pickTerm switches terms
 * through a popup. The home tests keep the controller and activity in fields set by openHome, and
 * switchChild, page and openTabs all work on that instance. Server tables are edited between steps
 * to reach cases such as a removed binding, a missing home banner or notices already read.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.activity.AttendanceActivity;
import com.dorteno.maipuxiaoyuan.activity.BooksActivity;
import com.dorteno.maipuxiaoyuan.activity.ClassCircleNewActivity;
import com.dorteno.maipuxiaoyuan.activity.EvaluateRecordActivity;
import com.dorteno.maipuxiaoyuan.activity.HallHonorActivity;
import com.dorteno.maipuxiaoyuan.activity.MyScoreRecordActivity;
import com.dorteno.maipuxiaoyuan.activity.StarExplainActivity;
import com.dorteno.maipuxiaoyuan.activity.WebAcitivty;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.TermBean;
import com.dorteno.maipuxiaoyuan.dialog.NoMoreTipDialog;
import com.dorteno.maipuxiaoyuan.fragment.ClassCircleFragment;
import com.dorteno.maipuxiaoyuan.fragment.PatriarchShareFragment;
import com.dorteno.maipuxiaoyuan.fragment.PingjiaFragment;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.FileUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's home tab (MainFragment) and its term screens: star evaluation by term and exam scores by term. */
public class HomeTabTest extends AppTestBase {

    /** Logs in and stores the child's terms as the home tab does (student/getStudentTerms). */
    private void logInWithTerms(String phone) {
        logIn(phone);
        Map<String, String> map = new HashMap<>();
        map.put("sid", MyApplication.getStudent().getmId());
        // A one-element array lets the anonymous observer pass its result out of the callback; the
        // wait ends once onNext has stored it.
        TermBean[] got = new TermBean[1];
        HttpUtils.getInstance().getStudentTerms(map, new MyObserver<TermBean>() {
            @Override
            public void onNext(TermBean termBean) {
                got[0] = termBean;
            }
        });
        waitUntil(() -> got[0] != null);
        // The last term is marked current with cur 1 before saving, so the term screens open on
        // it.
        got[0].getData().get(got[0].getData().size() - 1).setCur(1);
        // commit writes synchronously, so an activity built right after reads the stored terms.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putString("student_term", new Gson().toJson(got[0])).commit();
    }

    /** Opens the term pop-up and picks the term with that name. */
    private static void pickTerm(Activity a, String name) {
        // Matches adapter items against the name, so the items must be the term names themselves.
        // The item is clicked with a null view, and the method returns once the popup closes; it
        // throws if no item matches.
        click(a, R.id.iv_change_term);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView terms = popup.getContentView().findViewById(R.id.lv_popup_list);
        for (int i = 0; i < terms.getAdapter().getCount(); i++) {
            if (name.equals(terms.getAdapter().getItem(i))) {
                terms.performItemClick(null, i, i);
                waitUntil(() -> !popup.isShowing());
                return;
            }
        }
        throw new AssertionError("no term " + name);
    }

    /**
     * Each row is built fresh from the adapter, so rows that are not laid out are read too.
     */
    private static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** What the radar chart writes at its axes. */
    private static List<String> radar(View chart) {
        // The chart is laid out at 480x480 and drawn onto a Canvas subclass that records the text
        // of every drawText(String, float, float, Paint) call. Text drawn through the other
        // drawText overloads would be missed.
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 480);
        List<String> drawn = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        return drawn;
    }

    /**
     * Gives the y values of the first data set, in entry order.
     */
    private static List<Float> stars(LineChart chart) {
        List<Float> out = new ArrayList<>();
        for (Entry e : chart.getData().getDataSets().get(0).getValues()) {
            out.add(e.getY());
        }
        return out;
    }

    @Test
    public void starEvaluationByTermAndCategory() {
        logInWithTerms("13800000001");
        StarExplainActivity a = Robolectric.buildActivity(StarExplainActivity.class).setup().get();
        ListView records = a.findViewById(R.id.list_view);
        // the current (last) term first, newest record on top
        waitUntil(() -> records.getAdapter().getCount() == 6);
        assertEquals("美术作品在班级展出", texts(records, R.id.tv_content).get(0));
        // The score text carries a leading space and a sign, as in " +2".
        assertEquals(" +2", texts(records, R.id.tv_score).get(0));
        waitUntil(() -> a.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        assertEquals(java.util.Arrays.asList("美德 1", "勤劳 2", "文娱 2", "体健 2", "智慧 5"), radar(a.findViewById(R.id.spiderwebchart)));

        // Picking the earlier term reloads everything: nine records, new radar counts and a line
        // of five points.
        pickTerm(a, "2020-2021学年第一学期");
        waitUntil(() -> records.getAdapter().getCount() == 9);
        assertEquals("放假前帮助老师整理图书角", texts(records, R.id.tv_content).get(0));
        assertEquals(java.util.Arrays.asList("美德 4", "勤劳 3", "文娱 5", "体健 3", "智慧 5"), radar(a.findViewById(R.id.spiderwebchart)));
        LineChart line = a.findViewById(R.id.line_chart);
        waitUntil(() -> line.getData() != null && stars(line).size() == 5);
        assertEquals(java.util.Arrays.asList(5f, 5f, 3f, 5f, 2f), stars(line));
        // tv_line switches the view from the radar to the line chart.
        click(a, R.id.tv_line);
        assertEquals(View.VISIBLE, line.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.spiderwebchart).getVisibility());

        // one category: 智慧星
        click(a, R.id.tv_zhx);
        waitUntil(() -> records.getAdapter().getCount() == 2);
        assertEquals(java.util.Arrays.asList("按时完成全部作业", "数学课上积极回答问题"), texts(records, R.id.tv_content));
        // The checked state moves to the picked category. Tapping tv_pj goes back to all nine
        // records.
        assertTrue(((android.widget.CheckedTextView) a.findViewById(R.id.tv_zhx)).isChecked());
        assertTrue(!((android.widget.CheckedTextView) a.findViewById(R.id.tv_pj)).isChecked());
        click(a, R.id.tv_pj);
        waitUntil(() -> records.getAdapter().getCount() == 9);

        // a term in which the child has no evaluation yet
        ShadowToast.reset();
        pickTerm(a, "2019-2020学年第二学期");
        assertEquals("暂时还没有数据", waitForToast());
        // The list is emptied rather than left holding the earlier term's rows.
        assertEquals(0, records.getAdapter().getCount());
    }

    @Test
    public void starLineShowsEveryMonthOfTheTerm() {
        logInWithTerms("13800000001");
        StarExplainActivity a = Robolectric.buildActivity(StarExplainActivity.class).setup().get();
        LineChart line = a.findViewById(R.id.line_chart);
        waitUntil(() -> line.getData() != null);
        // The current term has three points, one for each month.
        assertEquals(java.util.Arrays.asList(3f, 5f, 4f), stars(line));
        Entry first = line.getData().getDataSets().get(0).getValues().get(0);
        // the first month's point lies inside the x axis and is labelled with its month
        assertTrue(line.getXAxis().getAxisMinimum() <= first.getX());
        assertEquals("3月", line.getXAxis().getValueFormatter().getFormattedValue(first.getX(), line.getXAxis()));
    }

    @Test
    public void examScoresByTermCourseAndExam() {
        logInWithTerms("13800000001");
        MyScoreRecordActivity a = Robolectric.buildActivity(MyScoreRecordActivity.class).setup().get();
        ListView courses = a.findViewById(R.id.course_list);
        // The current term has three courses, and the first course with its first exam is shown
        // straight away.
        waitUntil(() -> courses.getAdapter().getCount() == 3);
        assertEquals(java.util.Arrays.asList("语文", "数学", "英语"), texts(courses, R.id.tag_name));
        // current term, 语文, 月考一: 90 in a class of 90, 75, 93
        assertEquals("2020-2021学年第二学期月考(一)", text(a, R.id.tv_title));
        assertEquals("语文班级成绩分布", text(a, R.id.tv_title_sum));
        // Rank 2 and average 86 follow from the class scores 90, 75 and 93: (90 + 75 + 93) / 3 =
        // 86, and only 93 is higher.
        assertEquals("90", text(a, R.id.tv_score));
        assertEquals("2", text(a, R.id.tv_range));
        assertEquals("86", text(a, R.id.tv_avarage));
        // Two of the three scores count as excellent (2 / 3 = 66.67%) and one as a pass (33.33%),
        // so the good band shows 0%.
        assertEquals("优秀   66.67%", text(a, R.id.tv_perfect));
        assertEquals("良好   0%", text(a, R.id.tv_good));
        assertEquals("及格   33.33%", text(a, R.id.tv_pass));
        assertEquals(java.util.Arrays.asList(90f, 87f, 0f, 0f), stars(a.findViewById(R.id.line_chart)));

        // 月考二 is not taken yet this term
        click(a, R.id.tv_3);
        assertEquals("", text(a, R.id.tv_score));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_empty2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_aa).getVisibility());

        // another course goes back to the first exam
        courses.performItemClick(null, 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("数学班级成绩分布", text(a, R.id.tv_title_sum));
        assertEquals("99", text(a, R.id.tv_score));
        assertEquals("1", text(a, R.id.tv_range));
        assertEquals("84.7", text(a, R.id.tv_avarage));

        // the previous term has all four exams
        pickTerm(a, "2020-2021学年第一学期");
        waitUntil(() -> "2020-2021学年第一学期月考(一)".equals(text(a, R.id.tv_title)));
        assertEquals("88", text(a, R.id.tv_score));
        assertEquals(java.util.Arrays.asList(88f, 92f, 85f, 95f), stars(a.findViewById(R.id.line_chart)));
        // In this term the fourth exam shows 95, second in a class whose average is 92.3.
        click(a, R.id.tv_4);
        assertEquals("95", text(a, R.id.tv_score));
        assertEquals("2", text(a, R.id.tv_range));
        assertEquals("92.3", text(a, R.id.tv_avarage));
        assertEquals("良好   33.33%", text(a, R.id.tv_good));

        // a term without scores empties the screen
        pickTerm(a, "2019-2020学年第二学期");
        // the pick empties the list at once: wait for the reply (its loading dialog closes)
        waitUntil(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, courses.getAdapter().getCount());
        assertEquals("", text(a, R.id.tv_score));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_empty).getVisibility());
    }

    /**
     * Set by openHome and shared by the helpers below, so every test that uses them must call
     * openHome first.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    /** Logs the parent in and opens MainActivity on its home tab; waits for the child's header. */
    private void openHome(String phone, String name) {
        logIn(phone);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // The header name appears only once the home data has arrived, so helpers that read the
        // home tab can rely on it after this.
        waitUntil(() -> name.equals(text(main, R.id.tv_name)));
    }

    private SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    /** The switch dialog, opened from the header (the term prompt may show at the same time). */
    private Dialog openSwitchDialog() {
        click(main, R.id.switchStu);
        // The shown dialogs are scanned instead of taking the latest one, and the first showing
        // dialog that holds list_view is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow().findViewById(R.id.list_view) != null) {
                return d;
            }
        }
        throw new AssertionError("no switch dialog");
    }

    /** Picks a child in the switch dialog and waits for their header. */
    private void switchChild(int position, String name) {
        Dialog dialog = openSwitchDialog();
        ListView list = dialog.getWindow().findViewById(R.id.list_view);
        // Both children of the account are listed in this order, and positions 0 and 1 select
        // them.
        assertEquals(java.util.Arrays.asList("张小明", "张小红"), texts(list, R.id.tv_name));
        list.performItemClick(null, position, position);
        waitUntil(() -> !dialog.isShowing());
        waitUntil(() -> name.equals(text(main, R.id.tv_name)));
    }

    /** The banner's page at a position, laid out as the pager shows it. */
    private static View bannerPage(Banner banner, int position) {
        // The banner's first child is taken as its ViewPager. The pager is laid out 480 wide, so
        // page n sits at left n × 480; position 2 is the child whose left is 960.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(position, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 200);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == position * 480) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static Intent clickFor(Activity a, int id) {
        click(a, id);
        return nextStarted();
    }

    @Test
    public void homeShowsTheChildBannersAndActivities() throws Exception {
        openHome("13800000001", "张小明");
        assertEquals("一年级1班", text(main, R.id.tv_class));
        assertEquals("阳光小学", text(main, R.id.tv_school));
        assertEquals("532", text(main, R.id.tv_score));
        assertEquals("进士", text(main, R.id.tv_msg));
        // The expected day count is the number of whole days from the test's fixed start date to
        // now, found by integer division of milliseconds by 86,400,000.
        long days = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd").parse("2020-09-01").getTime()) / 86400000L;
        assertEquals("麦励校园一起陪伴" + days + "天，本学期共评价6次", text(main, R.id.tv_my_growth));
        // The home load stores the parent's relation in config.
        assertEquals("父亲", config().getString("relate", ""));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_change).getVisibility());

        // three banners: two open their page, one is only a picture
        Banner banner = main.findViewById(R.id.banner);
        waitUntil(() -> "运动打卡".equals(text(main, R.id.tv_qd)));
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // Banner page 2 starts the web activity with its title and page url. Page 1 starts
        // nothing, so no further activity is recorded.
        bannerPage(banner, 2).performClick();
        Intent web = nextStarted();
        assertEquals(WebAcitivty.class.getName(), web.getComponent().getClassName());
        assertEquals("亲子阅读月", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("/h5/home_reading.html"));
        bannerPage(banner, 1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the home activity posts to the circle under its label, the parents' one is a web page
        Intent post = clickFor(main, R.id.rl_unknow);
        assertEquals(ClassCircleNewActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("3000", post.getStringExtra("tag"));
        assertTrue(post.getBooleanExtra("isFromIndex", false));
        assertEquals("家长课堂", text(main, R.id.tv_qd1));
        Intent parents = clickFor(main, R.id.rl_contacts);
        assertEquals(WebAcitivty.class.getName(), parents.getComponent().getClassName());
        assertTrue(parents.getStringExtra("url").endsWith("/h5/parent_class.html"));
    }

    @Test
    public void eachTileOpensItsScreen() {
        // without a home activity the class circle tile keeps its own target
        server.store.table("banners").removeIf(b -> "homeActivity".equals(b.get("place")));
        openHome("13800000001", "张小明");
        waitUntil(() -> "家长课堂".equals(text(main, R.id.tv_qd1)));
        // A LinkedHashMap keeps the tiles in order, so the last intent collected is the report
        // tile's.
        Map<Integer, Class<?>> tiles = new java.util.LinkedHashMap<>();
        tiles.put(R.id.rl_class_arrange, ClassScheduleActivity.class);
        tiles.put(R.id.rl_zuoye, BooksActivity.class);
        tiles.put(R.id.rl_hisory, StarExplainActivity.class);
        tiles.put(R.id.rl_kaoqin, AttendanceActivity.class);
        tiles.put(R.id.rl_score, MyScoreRecordActivity.class);
        tiles.put(R.id.rl_star, EvaluateRecordActivity.class);
        tiles.put(R.id.iv_xunzhang, HallHonorActivity.class);
        tiles.put(R.id.rl_unknow, ClassCircleNewActivity.class);
        tiles.put(R.id.rl_report, WebAcitivty.class);
        Intent last = null;
        for (Map.Entry<Integer, Class<?>> t : tiles.entrySet()) {
            last = clickFor(main, t.getKey());
            assertEquals(t.getValue().getName(), last.getComponent().getClassName());
            // Two tiles also carry extras: the books tile sends "opop" as "011", and the circle
            // tile sends an empty tag.
            if (t.getKey() == R.id.rl_zuoye) {
                assertEquals("011", last.getStringExtra("opop"));
            }
            if (t.getKey() == R.id.rl_unknow) {
                assertEquals("", last.getStringExtra("tag"));
            }
        }
        assertEquals("综合素质报告单", last.getStringExtra("title"));
        // the report page is the server's, as the server setting points it
        WebAcitivty report = Robolectric.buildActivity(WebAcitivty.class, last).setup().get();
        assertEquals(server.url() + "/termreport.html?pid=501", shadowOf((WebView) report.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void switchingTheChildReloadsTheHomeAndTheOlderPagesFollow() throws Exception {
        openHome("13800000001", "张小明");
        // The wait lets the first child's terms be stored before the switch, so later term checks
        // see what the second child writes.
        waitUntil(() -> config().getString("student_term", "").contains("2020-2021学年第二学期"));
        switchChild(1, "张小红");
        assertEquals("三年级1班", text(main, R.id.tv_class));
        assertEquals("实验小学", text(main, R.id.tv_school));
        assertEquals("1185", text(main, R.id.tv_score));
        assertEquals("榜眼", text(main, R.id.tv_msg));
        assertEquals("1002", MyApplication.getStudent().getmId());
        // The chosen sid is also written to the sid.txt file.
        assertEquals("1002", FileUtils.read(main, "sid.txt").trim());
        // the second child's school has two terms, the last one current; no term summary there
        waitUntil(() -> new Gson().fromJson(config().getString("student_term", ""), TermBean.class).getData().size() == 2);
        TermBean terms = new Gson().fromJson(config().getString("student_term", ""), TermBean.class);
        assertEquals(1, terms.getData().get(1).getCur());
        waitUntil(() -> main.findViewById(R.id.termSum).getVisibility() == View.INVISIBLE);

        // the other parent unbound the first child meanwhile: the server refuses their page
        server.store.table("bindings").removeIf(b -> "501".equals(b.get("pid")) && "1001".equals(b.get("sid")));
        ShadowToast.reset();
        ((ListView) openSwitchDialog().getWindow().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        assertEquals("您未绑定该学生", waitForToast());
        assertEquals("张小红", text(main, R.id.tv_name));
    }

    @Test
    public void termSummaryPromptAtMostOnceADayUnlessNoMoreTip() {
        openHome("13800000001", "张小明");
        // The prompt dialog comes once the home data arrives. With it, qualitySumState is 1 and
        // the summary entry is visible.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NoMoreTipDialog);
        NoMoreTipDialog prompt = (NoMoreTipDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(R.id.dialog_contentTv)).getText().toString().contains("期末将至"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.termSum).getVisibility());
        assertEquals(1, config().getInt("qualitySumState", 0));
        // Cancelling stores today's date under a key that ends in the parent id, 501, and leaves
        // isNoMoreTip501 false.
        prompt.findViewById(R.id.dialog_cancelBtn).performClick();
        waitUntil(() -> !prompt.isShowing());
        String today = new SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        assertEquals(today, config().getString("isNoMoreTip_Date501", ""));
        assertFalse(config().getBoolean("isNoMoreTip501", true));

        // back to the first child the same day: the entry stays, the prompt does not come again
        switchChild(1, "张小红");
        waitUntil(() -> main.findViewById(R.id.termSum).getVisibility() == View.INVISIBLE);
        switchChild(0, "张小明");
        waitUntil(() -> main.findViewById(R.id.termSum).getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog() instanceof NoMoreTipDialog);

        // another day it comes again; "不再提示" ends it for good
        config().edit().putString("isNoMoreTip_Date501", "20200101").commit();
        switchChild(1, "张小红");
        switchChild(0, "张小明");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NoMoreTipDialog && ShadowDialog.getLatestDialog() != prompt);
        NoMoreTipDialog again = (NoMoreTipDialog) ShadowDialog.getLatestDialog();
        again.findViewById(R.id.dialog_noMoreTipCb).performClick();
        again.findViewById(R.id.dialog_cancelBtn).performClick();
        waitUntil(() -> !again.isShowing());
        assertTrue(config().getBoolean("isNoMoreTip501", false));
    }

    @Test
    public void aNewTermAsksToUpdateTheChildsClass() {
        openHome("13800000002", "李小华");
        // The alert is a fragment found under the empty tag. Its OK button starts
        // StudentCardActivity and finishes MainActivity.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("") instanceof com.dorteno.maipuxiaoyuan.dialog.AlertDialog);
        com.dorteno.maipuxiaoyuan.dialog.AlertDialog alert =
                (com.dorteno.maipuxiaoyuan.dialog.AlertDialog) main.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(((TextView) alert.getView().findViewById(R.id.tv_content)).getText().toString().contains("新的一学期开始了"));
        alert.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(StudentCardActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void unreadBadgesOfTheChildAndTheCircle() {
        openHome("13800000001", "张小明");
        // the unread counts of the child come with the child
        waitUntil(() -> main.findViewById(R.id.remind_attend).getVisibility() == View.VISIBLE);
        assertEquals("2", text(main, R.id.remind_attend));
        assertEquals("1", text(main, R.id.remind_exam));
        waitUntil(() -> main.remind_circle.getVisibility() == View.VISIBLE);
        assertEquals("2", main.remind_circle.getText().toString());

        // opening attendance reads the child's attendance notices: the badge is gone on return
        click(main, R.id.rl_kaoqin);
        assertEquals(AttendanceActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opening attendance marks the child's attend notices as read on the server. After a pause
        // and resume the attend badge is hidden, while the exam badge stays.
        waitUntil(() -> unread("1001", "attend") == 0);
        mainController.pause().resume();
        waitUntil(() -> main.findViewById(R.id.remind_attend).getVisibility() == View.GONE);
        assertEquals("1", text(main, R.id.remind_exam));

        // The second child shows two exam notices and no attend badge. Reading its test notices
        // leaves the first child's one unread test notice untouched.
        switchChild(1, "张小红");
        waitUntil(() -> "2".equals(text(main, R.id.remind_exam)));
        assertEquals(View.GONE, main.findViewById(R.id.remind_attend).getVisibility());
        assertEquals("2", main.remind_circle.getText().toString());
        click(main, R.id.rl_score);
        assertEquals(MyScoreRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitUntil(() -> unread("1002", "test") == 0);
        mainController.pause().resume();
        waitUntil(() -> main.findViewById(R.id.remind_exam).getVisibility() == View.GONE);
        assertEquals(1, unread("1001", "test"));
    }

    /** The page of a tab, as it is now (a tab whose child changed is made again). */
    private View page(Class<?> tab) {
        // Returns the view of the first fragment of that class in the manager's list. The view is
        // looked up again on each call because a child switch replaces the tab fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    @Test
    public void switchingTheChildReachesEveryTab() {
        openHome("13800000001", "张小明");
        // The first child's road starts at xiucai1, with ten shares, five posts and a visible
        // check-in record. The main tab is reopened before the switch dialog is used.
        openTabs("xiucai1", 10, 5, View.VISIBLE);
        click(main, R.id.ll_tab_main);
        switchChild(1, "张小红");
        // the star road, the shares and the posts of the class of the second child, with no check-in
        openTabs("xiucai", 0, 1, View.GONE);
    }

    /** Opens the evaluation, share circle and class circle tabs and waits for what they show. */
    private void openTabs(String firstStep, int shares, int posts, int checkIn) {
        // Each tab is clicked and then waited on, because its content arrives later. Posts are
        // counted on the ListView itself, and checkIn is the visibility expected for
        // attendanceRecord.
        click(main, R.id.ll_tab_my);
        waitUntil(() -> page(PingjiaFragment.class).findViewById(R.id.sv_scrollview).getVisibility() == View.VISIBLE);
        ImageView step = page(PingjiaFragment.class).findViewById(100);
        assertEquals(firstStep, main.getResources().getResourceEntryName(shadowOf(step.getDrawable()).getCreatedFromResId()));
        click(main, R.id.ll_tab_share);
        waitUntil(() -> ((ListView) page(PatriarchShareFragment.class).findViewById(R.id.content_view)).getAdapter() != null);
        assertEquals(shares, ((ListView) page(PatriarchShareFragment.class).findViewById(R.id.content_view)).getAdapter().getCount());
        click(main, R.id.ll_tab_circle);
        waitUntil(() -> ((ListView) page(ClassCircleFragment.class).findViewById(R.id.list_view)).getCount() == posts);
        waitUntil(() -> page(ClassCircleFragment.class).findViewById(R.id.attendanceRecord).getVisibility() == checkIn);
    }

    private int unread(String sid, String type) {
        // Counts a student's notices of the given type whose read field reads "0" as text.
        // String.valueOf accepts read stored as a number or as a string. A missing field becomes
        // "null" and is not counted.
        int n = 0;
        for (Map<String, Object> notice : server.store.where("msgNotices", "sid", sid)) {
            n += type.equals(notice.get("type")) && "0".equals(String.valueOf(notice.get("read"))) ? 1 : 0;
        }
        return n;
    }
}
