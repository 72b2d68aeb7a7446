package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.activity.MyScoreRecordActivity;
import com.dorteno.maipuxiaoyuan.activity.StarExplainActivity;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.TermBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's term screens: star evaluation by term and exam scores by term. */
public class HomeTabTest extends AppTestBase {

    /** Logs in and stores the child's terms as the home tab does (student/getStudentTerms). */
    private void logInWithTerms(String phone) {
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
        got[0].getData().get(got[0].getData().size() - 1).setCur(1);
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putString("student_term", new Gson().toJson(got[0])).commit();
    }

    /** Opens the term pop-up and picks the term with that name. */
    private static void pickTerm(Activity a, String name) {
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
        assertEquals(" +2", texts(records, R.id.tv_score).get(0));
        waitUntil(() -> a.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        assertEquals(java.util.Arrays.asList("美德 1", "勤劳 2", "文娱 2", "体健 2", "智慧 5"), radar(a.findViewById(R.id.spiderwebchart)));

        pickTerm(a, "2020-2021学年第一学期");
        waitUntil(() -> records.getAdapter().getCount() == 9);
        assertEquals("放假前帮助老师整理图书角", texts(records, R.id.tv_content).get(0));
        assertEquals(java.util.Arrays.asList("美德 4", "勤劳 3", "文娱 5", "体健 3", "智慧 5"), radar(a.findViewById(R.id.spiderwebchart)));
        LineChart line = a.findViewById(R.id.line_chart);
        waitUntil(() -> line.getData() != null && stars(line).size() == 5);
        assertEquals(java.util.Arrays.asList(5f, 5f, 3f, 5f, 2f), stars(line));
        click(a, R.id.tv_line);
        assertEquals(View.VISIBLE, line.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.spiderwebchart).getVisibility());

        // one category: 智慧星
        click(a, R.id.tv_zhx);
        waitUntil(() -> records.getAdapter().getCount() == 2);
        assertEquals(java.util.Arrays.asList("按时完成全部作业", "数学课上积极回答问题"), texts(records, R.id.tv_content));
        assertTrue(((android.widget.CheckedTextView) a.findViewById(R.id.tv_zhx)).isChecked());
        assertTrue(!((android.widget.CheckedTextView) a.findViewById(R.id.tv_pj)).isChecked());
        click(a, R.id.tv_pj);
        waitUntil(() -> records.getAdapter().getCount() == 9);

        // a term in which the child has no evaluation yet
        ShadowToast.reset();
        pickTerm(a, "2019-2020学年第二学期");
        assertEquals("暂时还没有数据", waitForToast());
        assertEquals(0, records.getAdapter().getCount());
    }

    @Test
    public void starLineShowsEveryMonthOfTheTerm() {
        logInWithTerms("13800000001");
        StarExplainActivity a = Robolectric.buildActivity(StarExplainActivity.class).setup().get();
        LineChart line = a.findViewById(R.id.line_chart);
        waitUntil(() -> line.getData() != null);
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
        waitUntil(() -> courses.getAdapter().getCount() == 3);
        assertEquals(java.util.Arrays.asList("语文", "数学", "英语"), texts(courses, R.id.tag_name));
        // current term, 语文, 月考一: 90 in a class of 90, 75, 93
        assertEquals("2020-2021学年第二学期月考(一)", text(a, R.id.tv_title));
        assertEquals("语文班级成绩分布", text(a, R.id.tv_title_sum));
        assertEquals("90", text(a, R.id.tv_score));
        assertEquals("2", text(a, R.id.tv_range));
        assertEquals("86", text(a, R.id.tv_avarage));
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
}
