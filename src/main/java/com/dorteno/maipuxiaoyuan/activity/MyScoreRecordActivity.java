/*
 * Shows a student's exam scores for one term: a course list, a line chart of one course's four
 * exams, and a ring chart with rank, score, average and grade shares for one selected exam. On
 * creation it reads the cached term list, picks the last term, then requests scores, and each
 * response refills dataList and selects the first course. Selecting a course draws its line chart,
 * which rebuilds newDataList keyed 1 to 4 by exam type, then clicks the first exam tab so onClick
 * reads newDataList to fill the ring chart. A popup of terms lets the user switch term, which
 * clears the courses and requests again.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.gson.Gson;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.TermBean;
import com.dorteno.maipuxiaoyuan.dialog.CustomProgressDialog;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.ExamScoreBean;
import com.dorteno.maipuxiaoyuan.utils.DensityUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 我的成绩记录
 */

public class MyScoreRecordActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private ImageView iv_change_term;
    private RelativeLayout title;
    private TextView tv_title;
    private CheckedTextView tv_1;
    private CheckedTextView tv_2;
    private CheckedTextView tv_3;
    private CheckedTextView tv_4;
    private ListView course_list;
    private TextView tv_range;
    private TextView tv_score;
    private TextView tv_avarage;
    private LineChart line_chart;
    private TextView tv_title_sum;
    private PieChartView pie_chart;
    private TextView tv_perfect;
    private TextView tv_good;
    private TextView tv_pass;
    private TextView tv_fail;
    private TextView tv_aa;
    private TextView tv_empty1;
    private TextView tv_empty2;
    private TextView tv_empty3;
    private PieChartData pieChartData;
    /**
     * Courses of the current term from the last score response; courseAdapter counts it and
     * currenCourse indexes it. Responses without scores replace it with an empty list.
     */
    private List<ExamScoreBean.DataBean.ScoresBean> dataList = new ArrayList<>();
    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_record);
        // initView must run first, because initData starts a request whose response uses the views
        // and the courseAdapter created there.
        initView();
        initData();
    }

    private void initData() {
        sid = MyApplication.getStudent().getmId();
        // loadTerms runs before requestScore so the request carries the default term id it picks.
        loadTerms();//加载学期列表
        requestScore();//请求学期成绩
    }


    /**
     * Handles the four exam tabs: each sets currentMonth to 0..3, checks only itself, and names
     * the exam added to the title. A view with another id leaves str empty and currentMonth
     * unchanged.
     */
    @Override
    public void onClick(View view) {
        String str = "";
        switch (view.getId()) {
            case R.id.tv_1:
                currentMonth = 0;
                str = "月考(一)";
                tv_1.setChecked(true);
                tv_2.setChecked(false);
                tv_3.setChecked(false);
                tv_4.setChecked(false);
                break;
            case R.id.tv_2:
                currentMonth = 1;
                str = "期中";
                tv_1.setChecked(false);
                tv_2.setChecked(true);
                tv_3.setChecked(false);
                tv_4.setChecked(false);
                break;
            case R.id.tv_3:
                currentMonth = 2;
                str = "月考(二)";
                tv_1.setChecked(false);
                tv_2.setChecked(false);
                tv_3.setChecked(true);
                tv_4.setChecked(false);
                break;
            case R.id.tv_4:
                currentMonth = 3;
                str = "期末";
                tv_1.setChecked(false);
                tv_2.setChecked(false);
                tv_3.setChecked(false);
                tv_4.setChecked(true);
                break;
        }
        // Any exception here lands in the catch, which blanks the month section instead. Examples
        // are an empty dataList making get(currenCourse) throw, or newDataList still null before
        // any line chart was drawn.
        try {
            tv_title_sum.setText(dataList.get(currenCourse).getCourseName() +"班级成绩分布");
            // The title becomes the term name followed by the exam name, e.g. the term name plus
            // 期中 for the second tab.
            tv_title.setText(mCurrentClass+ str);
            initPieChart();
        }catch (Exception e){
            clearMonthData();
            pie_chart.setPieChartData(null);
        }
    }
    //各科目折线数据集合
    private HashMap<Integer, ExamScoreBean.DataBean.ScoresBean.CourseScoresBean> newDataList;
    /**
     * Draws one course's four exams as points at x = 1..4 and, as a side effect, replaces
     * newDataList, which initPieChart later reads at currentMonth + 1. Type strings 0 to 3 map to
     * keys 1 to 4. Other types are dropped, and a repeated type keeps the last bean.
     */
    public void showLineChart(final List<ExamScoreBean.DataBean.ScoresBean.CourseScoresBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        newDataList = new HashMap<>();
        for (ExamScoreBean.DataBean.ScoresBean.CourseScoresBean dataBean : dataList) {
            switch (dataBean.getType()) {
                case "0":
                    newDataList.put(1, dataBean);
                    break;
                case "1":
                    newDataList.put(2, dataBean);
                    break;
                case "2":
                    newDataList.put(3, dataBean);
                    break;
                case "3":
                    newDataList.put(4, dataBean);
                    break;
            }
        }
        Log.w("res_datas", newDataList.toString() + "");
        // Each of the four slots gets exactly one entry, so the line always has four points. A
        // missing exam, or a score that Float.parseFloat rejects (null or non-numeric), is plotted
        // as 0. For example, data for types 0 and 2 only gives y values score, 0, score, 0.
        for (int i = 1; i < 5; i++) {
            try {
                ExamScoreBean.DataBean.ScoresBean.CourseScoresBean bean = newDataList.get(i);
                if (bean != null) {
                    entries.add(new Entry(i, Float.parseFloat(bean.getScore())));
                } else {
                    entries.add(new Entry(i, 0f));
                }
            } catch (Exception e) {
                Log.w("res_datas", "fail" + i + "");
                entries.add(new Entry(i, 0f));
            }
        }
        // The data set is styled and then set as the chart's only data, and invalidate redraws the
        // chart with the new entries.
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
        LineData mLineData = new LineData(lineDataSet);
        line_chart.getDescription().setEnabled(false);

        line_chart.setData(mLineData);
        line_chart.invalidate();
        Log.w("res_pp", "3");
    }

    /**
     * 设置线条样式
     *
     * @param lineDataSet 显示样式类
     * @param color       颜色
     * @param mode        曲线模式；贝塞尔曲线、直线
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        // Line, circles and value text all take the new_bg colour resource. Value labels read like
        // 85.0分 because entry.getY() is a float.
        int col= getResources().getColor(R.color.new_bg);
        lineDataSet.setColor(col);
        lineDataSet.setLineWidth(1f);//折线宽度
        lineDataSet.setCircleRadius(4f);//圆球半径
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setCircleHoleRadius(3f);
        lineDataSet.setCircleColor(col);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setValueTextColor(col);
        lineDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> entry.getY() + "分");
        lineDataSet.setDrawFilled(true);//是否填充颜色
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        // The area under the line is filled with the gradient drawable rather than a flat colour.
        Drawable drawable = getResources().getDrawable(R.drawable.gradient_color_green);
        lineDataSet.setFillDrawable(drawable);
        // A null mode falls back to a smoothed cubic Bezier line; showLineChart passes LINEAR.
        if (mode == null) {
            //设置曲线为圆滑的线
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
    }
    /**
     * Id of the selected term, sent as term_id. It comes from the last cached term or from a popup
     * pick, and stays null if neither happened.
     */
    private String mTermId;
    /**
     * Display name of the selected term, used as the title prefix.
     */
    private String mCurrentClass;
    /**
     * Loads scores for mTermId behind a progress dialog, which both callbacks stop. On status ok
     * with a non-empty scores list, the first course becomes current and refreshData draws it. In
     * every other case dataList becomes empty, the month section is blanked and the line chart
     * values are cleared, so nothing from a previous term stays visible.
     */
    public void requestScore() {
        CustomProgressDialog.showLoading(MyScoreRecordActivity.this, "正在加载...");
        Map<String, String> map = new HashMap<>();
        map.put("sid", MyApplication.getStudent().getmId());
        map.put("term_id", mTermId);
        HttpUtils.getInstance().getStuScore(map, new MyObserver<ExamScoreBean>(this) {
            @Override
            public void onNext(ExamScoreBean tokenBean) {
                super.onNext(tokenBean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(tokenBean.getStatus())) {
                    if (tokenBean.getData() != null && tokenBean.getData().getScores() != null) {
                        dataList = tokenBean.getData().getScores();
                        if (dataList.size() > 0) {
                            currenCourse = 0;
                            refreshData(currenCourse);
                        } else {
                            dataList = new ArrayList();
                            clearMonthData();
                            // Values are cleared only when the chart already holds data.
                            if (line_chart != null && line_chart.getData() != null) {
                                line_chart.clearValues();
                            }
                        }
                    } else {
                        dataList = new ArrayList();
                        clearMonthData();
                        if (line_chart != null && line_chart.getData() != null) {
                            line_chart.clearValues();
                        }
                    }
                    // Redraws the course list for the new or emptied dataList in both ok branches.
                    courseAdapter.notifyDataSetChanged();
                } else {
                    // A non-ok status gets the same reset as the empty case, and the server's msg
                    // is also shown as a toast.
                    dataList = new ArrayList();
                    clearMonthData();
                    if (line_chart != null && line_chart.getData() != null) {
                        line_chart.clearValues();
                    }
                    courseAdapter.notifyDataSetChanged();
                    ToastUtil.showToast(MyScoreRecordActivity.this, tokenBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure dataList keeps what it held; after a term switch the popup handler
                // has already cleared it.
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(MyScoreRecordActivity.this, "请求失败!");
            }
        });
    }
   /**
    * Terms parsed from the cached JSON. Their indexes match the popup list positions, which the
    * popup item click relies on.
    */
   private List<TermBean.DataBean> mTerms = new ArrayList<>();
    private RecordAdapter mRecordAdapter;
    /**
     * Reads the term list cached as JSON under student_term in the config preferences. The last
     * term becomes the default only while mTermId is empty. mRecordAdapter is created only in that
     * branch, so the popup list has an adapter only when cached terms exist. initPoupWindow runs
     * afterwards because it hands mRecordAdapter to the popup list.
     */
    private void loadTerms() {
        String str = getSharedPreferences("config", Context.MODE_PRIVATE).getString("student_term", "");
        if (!TextUtils.isEmpty(str)) {
            TermBean termBean = new Gson().fromJson(str, TermBean.class);
            if (termBean != null && termBean.getData() != null && termBean.getData().size() > 0) {
                mTerms = termBean.getData();
                if (mTerms != null && mTerms.size() > 0&&TextUtils.isEmpty(mTermId)) {
                    mTermId = mTerms.get(mTerms.size()-1).getmId();
                    mCurrentClass = mTerms.get(mTerms.size()-1).getName();
                    mRecordAdapter = new RecordAdapter();
                    mRecordAdapter.setPos(mTerms.size()-1);
                }
            }
        }
        initPoupWindow();
    }

    private PopupWindow gradeSwitchWindow;
    private ListView typeListView;
    /**
     * Natural width of the popup content, used to place the popup to the left of the term icon.
     */
    private int measuredWidth;

    /**
     * Builds the term popup once. Dismissing it by any route restores full window alpha, undoing
     * the dimming applied when it opens.
     */
    private void initPoupWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.task_detail_popupwindow, null);
        typeListView = (ListView) view.findViewById(R.id.lv_popup_list);
        gradeSwitchWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        gradeSwitchWindow.setOnDismissListener(() -> setAlpha(1f));
        // Being focusable lets the popup take touches and the back key; together with
        // setOutsideTouchable, a touch outside it dismisses it.
        gradeSwitchWindow.setFocusable(true);
        typeListView.setAdapter(mRecordAdapter);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switching term updates the title, the id and the highlighted row, then reloads
                // scores. The title has no exam suffix until a response selects a course and
                // clicks the first tab.
                TermBean.DataBean dataBean = mTerms.get(position);
                mCurrentClass = dataBean.getName();
                tv_title.setText(mCurrentClass);
                mTermId = dataBean.getmId();
                mRecordAdapter.setPos(position);
                gradeSwitchWindow.dismiss();
                // Cleared before the request so a stale term's courses cannot be drawn if the
                // request fails; the course list is redrawn now and again when a response arrives.
                dataList.clear();
                courseAdapter.notifyDataSetChanged();
                requestScore();
            }
        });
        // measure(0, 0) passes UNSPECIFIED specs, so the list reports its natural width, which
        // becomes the popup width.
        typeListView.measure(0, 0);
        gradeSwitchWindow.setWidth(typeListView.getMeasuredWidth());
        gradeSwitchWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_dropright);
        gradeSwitchWindow.setBackgroundDrawable(drawable);
        gradeSwitchWindow.setOutsideTouchable(true);
        view.measure(0, 0);
        measuredWidth = view.getMeasuredWidth();
    }

    /**
     * Lists term names from mTerms for the popup. pos is the highlighted row, and setPos redraws
     * the list.
     */
    public class RecordAdapter extends BaseAdapter {
        private int pos = 0;
        @Override
        public int getCount() {
            return mTerms.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public String getItem(int position) {
            return mTerms.get(position).getName();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = null;
            if (convertView == null) {
                // New rows are plain TextViews sized 120 by 40 dp; recycled rows are reused as
                // they are.
                tv = new TextView(context);
                convertView = tv;
                tv.setTextSize(14);
                tv.setTextColor(getResources().getColor(R.color.text_6));
                tv.setGravity(Gravity.CENTER);
                tv.setWidth(DensityUtils.dp2px(context, 120));
                tv.setHeight(DensityUtils.dp2px(context, 40));
            }
            tv = (TextView) convertView;
            // The regex removes every underscore followed by one digit, e.g. Term_1 shows as Term
            // and A_1_2 shows as A.
            tv.setText(getItem(position).replaceAll("\\_\\d", ""));
            // The selected term is drawn in the title_bg colour and the others in text_3.
            if (position == pos) {
                tv.setTextColor(getResources().getColor(R.color.title_bg));
            } else {
                tv.setTextColor(getResources().getColor(R.color.text_3));
            }
            return convertView;
        }

        public void setPos(int pos) {
            this.pos = pos;
            notifyDataSetChanged();
        }
    }
    /**
     * Sets the alpha of the whole activity window: 0.3 while the term popup shows and 1 when it
     * closes.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }
    /**
     * Binds views and wires listeners. It also creates courseAdapter, which requestScore notifies,
     * so it must run before any response arrives.
     */
    private void initView() {
        tv_aa = (TextView) findViewById(R.id.tv_aa);
        tv_empty1 = (TextView) findViewById(R.id.tv_empty);
        tv_empty2 = (TextView) findViewById(R.id.tv_empty2);
        tv_empty3 = (TextView) findViewById(R.id.tv_empty3);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_1 = (CheckedTextView) findViewById(R.id.tv_1);
        tv_2 = (CheckedTextView) findViewById(R.id.tv_2);
        tv_3 = (CheckedTextView) findViewById(R.id.tv_3);
        tv_4 = (CheckedTextView) findViewById(R.id.tv_4);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_change_term = (ImageView) findViewById(R.id.iv_change_term);
        title = (RelativeLayout) findViewById(R.id.title);
        course_list = (ListView) findViewById(R.id.course_list);
        tv_range = (TextView) findViewById(R.id.tv_range);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_avarage = (TextView) findViewById(R.id.tv_avarage);
        line_chart = (LineChart) findViewById(R.id.line_chart);
        initChart(line_chart);
        tv_title_sum = (TextView) findViewById(R.id.tv_title_sum);
        pie_chart = (PieChartView) findViewById(R.id.pie_chart);
        tv_perfect = (TextView) findViewById(R.id.tv_perfect);
        tv_good = (TextView) findViewById(R.id.tv_good);
        tv_pass = (TextView) findViewById(R.id.tv_pass);
        tv_fail = (TextView) findViewById(R.id.tv_fail);
        iv_back.setOnClickListener(view -> finish());
        iv_change_term.setOnClickListener(view -> {
            setAlpha(0.3f);
            // The x offset -measuredWidth-20+80 equals -measuredWidth+60. For content 300 px wide
            // that gives -240, so the popup opens 240 px left of the icon's left edge and 15 px
            // higher.
            gradeSwitchWindow.showAsDropDown(iv_change_term,-measuredWidth-20+80, -15);


        });
        // Course list adapter over dataList. Each call inflates a fresh row, so convertView is
        // never reused. getItem and getItemId return fixed values (null and 0), and clicks use
        // only the position.
        courseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View mView = View.inflate(context, R.layout.item_course, null);
                View views = mView.findViewById(R.id.iv_divider);
                TextView tv_name = (TextView) mView.findViewById(R.id.tag_name);
                String courseName = dataList.get(position).getCourseName();
                if (!TextUtils.isEmpty(courseName)) {
                    tv_name.setText(courseName);
                    // The current course row shows its divider and a grey background; the others
                    // hide the divider and stay white. Rows with an empty course name keep the
                    // layout defaults.
                    if (position == currenCourse) {
                        views.setVisibility(View.VISIBLE);
                        tv_name.setBackgroundColor(Color.parseColor("#f1f3f5"));
                    } else {
                        views.setVisibility(View.INVISIBLE);
                        tv_name.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                }
                return mView;
            }
        };
        course_list.setAdapter(courseAdapter);
        course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a course marks it, redraws the list and redraws the charts for it,
                // which also resets to the first exam tab.
                currenCourse = position;
                courseAdapter.notifyDataSetChanged();
                refreshData(position);
            }
        });
    }

    private BaseAdapter courseAdapter;
    /**
     * Index of the selected course in dataList, shared by the list highlight, the pie title in
     * onClick and refreshData. It is reset to 0 on each non-empty response.
     */
    int currenCourse = 0;
    /**
     * Configures the line chart once: no touch, dragging, grid, borders, legend or right axis.
     */
    private void initChart(LineChart mChart) {
        int xy = getResources().getColor(R.color.text_9);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(false);
        mChart.setDragEnabled(false);
        mChart.setTouchEnabled(false);                  //设置手势滑动
        MyMaker mv = new MyMaker(this, R.layout.item_tv);       //当点击他可以显示y轴的值的布局
        mv.setChartView(mChart);
        mChart.setMarker(mv);
        xAxis = mChart.getXAxis();
        mChart.getAxisRight().setEnabled(false);        //不绘制右边Y轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x axis starts at 1 with step 1 to match the four points at x = 1..4. Its labels are
        // hidden by a transparent colour and zero size.
        xAxis.setAxisMinimum(1f);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.TRANSPARENT);
        xAxis.setAxisLineColor(xy);
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(0f);
        xAxis.setDrawGridLines(false);
        leftYAxis = mChart.getAxisLeft();
        // The left axis is fixed to the range 1 to 100, so the charts of different courses share
        // one scale.
        leftYAxis.setAxisMinimum(1f);
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setTextColor(xy);
        leftYAxis.setAxisLineColor(xy);
        leftYAxis.setAxisLineWidth(1f);
        leftYAxis.setTextSize(10f);
        leftYAxis.setAxisMaximum(100f);
        mChart.getLegend().setEnabled(false);
        Log.w("res_pp", "2");
    }

    /**
     * Marker view that shows the highlighted entry's y value in the tv_value text of the item_tv
     * layout.
     */
    public class MyMaker extends MarkerView {         //点击图表上的点显示y轴值的布局文件
        private TextView mContentTv;

        public MyMaker(Context context, int layoutResource) {
            super(context, layoutResource);
            mContentTv = (TextView) findViewById(R.id.tv_value);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            mContentTv.setText(e.getY() + "");
        }

    }
    private YAxis leftYAxis;
    private XAxis xAxis;


    /**
     * Returns befor as a percentage of after with at most two fraction digits in the default
     * locale, e.g. 1 of 4 gives 25% and 1 of 3 gives 33.33%. Float division does not throw when
     * after is 0; the result is then NaN or infinity, formatted with the locale's symbol.
     */
    public String getRaion(int befor, int after) {
        NumberFormat numberFormat = NumberFormat.getInstance();
// 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
        return numberFormat.format((float) befor / (float) after * 100) + "%";
    }

    /**
     * Blanks the selected exam's rank, score, average and grade shares, hides tv_aa, shows the
     * three empty placeholders and removes the ring chart data. initPieChart reverses these
     * visibility changes.
     */
    public void clearMonthData() {
        tv_range.setText("");
        tv_score.setText("");
        tv_avarage.setText("");
        tv_perfect.setText("");
        tv_good.setText("");
        tv_pass.setText("");
        tv_fail.setText("");
        tv_aa.setVisibility(View.GONE);
        tv_empty1.setVisibility(View.VISIBLE);
        tv_empty2.setVisibility(View.VISIBLE);
        tv_empty3.setVisibility(View.VISIBLE);
        pie_chart.setPieChartData(null);
    }

    /**
     * Fills the month section for exam currentMonth from newDataList, so showLineChart must
     * already have run for the current course. If there is no bean for that exam, the section is
     * cleared.
     */
    private void initPieChart() {
        ExamScoreBean.DataBean.ScoresBean.CourseScoresBean dataBean = newDataList.get(currentMonth + 1);
        if (dataBean == null) {
            clearMonthData();
            pie_chart.setPieChartData(null);
            return;
        }
        tv_aa.setVisibility(View.VISIBLE);
        tv_empty1.setVisibility(View.GONE);
        tv_empty2.setVisibility(View.GONE);
        tv_empty3.setVisibility(View.GONE);
        int[] inttt = new int[4];
        int all = 0;
        // inttt holds the counts in a fixed order: best, good, pass, fail. all sums them, and the
        // same order drives the percentages and the slice colours. For example, 5, 10, 20 and 5
        // give all = 40 and 12.5%, 25%, 50% and 12.5%.
        for (int j = 0; j < 4; j++) {
            int num = 0;
            if (j == 0) {
                num = dataBean.getBest();
            } else if (j == 1) {
                num = dataBean.getGood();
            } else if (j == 2) {
                num = dataBean.getPass();
            } else if (j == 3) {
                num = dataBean.getFail();
            }
            all = all + num;
            inttt[j] = num;
        }
        tv_range.setText(String.valueOf(dataBean.getClassSort()));
        tv_score.setText(dataBean.getScore());
        tv_avarage.setText(dataBean.getAvg());
        tv_perfect.setText("优秀   " + getRaion(inttt[0], all));
        tv_good.setText("良好   " + getRaion(inttt[1], all));
        tv_pass.setText("及格   " + getRaion(inttt[2], all));
        tv_fail.setText("不及格   " + getRaion(inttt[3], all));
        // One slice per grade, each sized by its raw count, in the same best-to-fail order as the
        // percentages.
        List<SliceValue> values = new ArrayList<>();
        for (int i = 0; i < inttt.length; i++) {
            SliceValue sliceValue = new SliceValue(inttt[i]);
            int color = 0;
            switch (i) {
                case 0:
                    color = R.color.youxiu;
                    break;
                case 1:
                    color = R.color.lianghao;
                    break;
                case 2:
                    color = R.color.jige;
                    break;
                case 3:
                    color = R.color.bujige;
                    break;
            }
            sliceValue.setColor(getResources().getColor(color));
            values.add(sliceValue);
        }
        pieChartData = new PieChartData(values);
        // A centre circle at 0.7 of the radius turns the pie into a ring, drawn with no labels and
        // no gaps between slices.
        pieChartData.setCenterCircleScale(0.7f);
        pieChartData.setHasLabels(false);//不显示每一个扇面边上的字符
        pieChartData.setHasLabelsOnlyForSelected(false);
        pieChartData.setHasLabelsOutside(false);
        pieChartData.setHasCenterCircle(true);
        pieChartData.setSlicesSpacing(0);
        pie_chart.setPieChartData(pieChartData);
        pie_chart.setCircleFillRatio(1.0f);
        pie_chart.setChartRotationEnabled(false);
        pie_chart.setViewportCalculationEnabled(true);
        final RectF oval = new RectF();
        pie_chart.setViewportCalculationEnabled(true);
    }

    /**
     * Selected exam tab, 0 to 3; initPieChart reads newDataList at currentMonth + 1.
     */
    int currentMonth = 0;

    /**
     * Redraws everything for the course at index currenCourse. A course without courseScores gets
     * an empty newDataList, so the pie lookup finds nothing and the section is cleared. Either
     * way, tv_1.performClick() then runs onClick for the first exam, which resets the tab and
     * fills the month section.
     */
    private void refreshData(int currenCourse) {
        if (dataList != null && dataList.size() > 0) {
            try {
                if (dataList.get(currenCourse) != null && dataList.get(currenCourse).getCourseScores() != null) {
                    showLineChart(dataList.get(currenCourse).getCourseScores(), "", Color.CYAN);
                } else {
                    newDataList = new HashMap<>();
                    clearMonthData();
                    line_chart.clearValues();
                }
                tv_1.performClick();
            } catch (Exception e) {
                line_chart.clearValues();
                line_chart.setNoDataText("您暂无数据");
            }

        }
    }
}
