/*
 * Shows one student's star ratings for a term as a five-axis spider chart, a monthly star line
 * chart and a paged list of evaluation records that can be filtered by category. On creation the
 * views are bound, the term list is read as JSON from the "config" preferences, and the term popup
 * is built. If any terms exist, the popup's last row is clicked from code, which sets Term and
 * calls initData. initData sends three separate requests (spider scores, growth track, first
 * record page), each keyed on the student id and Term. The record list pages through page and
 * pageTotal: the scroll listener advances page, and a term or category change resets it.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.adapter.PingjiaRecordAdapter;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.EvaluateRecoedBean;
import com.dorteno.maipuxiaoyuan.bean.PingjiaRecordBean;
import com.dorteno.maipuxiaoyuan.bean.SpiderDataBean;
import com.dorteno.maipuxiaoyuan.bean.TermBean;
import com.dorteno.maipuxiaoyuan.bean.TitleValueEntity;
import com.dorteno.maipuxiaoyuan.custom.SpiderWebChart;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.GrowColumDataBean;
import com.dorteno.maipuxiaoyuan.utils.DensityUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are shared between the network callbacks, the scroll listener and the click handlers, so
 * a reload must reset page, pageTotal and the adapter together.
 */
public class StarExplainActivity extends BaseActivity {

    /**
     * Returned by ButterKnife.bind in initView and released in onDestroy.
     */
    private Unbinder bind;
    /**
     * tv_sum and tv_line are the two chart tabs, spider and line; Onclick keeps one of them
     * checked.
     */
    @BindView(R.id.tv_sum)
    CheckedTextView tv_sum;
    @BindView(R.id.tv_line)
    CheckedTextView tv_line;
    @BindView(R.id.spiderwebchart)
    SpiderWebChart spiderwebchart;
    @BindView(R.id.iv_change_term)
    ImageView iv_change_term;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.list_view)
    ListView list_view;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * tv_pj through tv_qlx are the category tabs collected in checkList; each sends its own
     * label_code with the record request.
     */
    @BindView(R.id.tv_pj)
    CheckedTextView tv_pj;
    @BindView(R.id.tv_mdx)
    CheckedTextView tv_mdx;
    @BindView(R.id.tv_zhx)
    CheckedTextView tv_zhx;
    @BindView(R.id.tv_tjx)
    CheckedTextView tv_tjx;
    @BindView(R.id.tv_wyx)
    CheckedTextView tv_wyx;
    @BindView(R.id.tv_qlx)
    CheckedTextView tv_qlx;
    /**
     * Stays null until a growth-track response arrives with at least one item; the line tab relies
     * on this.
     */
    private LineChart lineChart;
    private YAxis leftYAxis;
    private XAxis xAxis;
    /**
     * Five spider scores in a fixed order (moral, labour, culture, physic, intel), read by index
     * in initSpiderWebChart.
     */
    List<Float> zonglan = new ArrayList<>();
    /**
     * Natural width of the popup content, used to shift the popup to the left of the term icon.
     */
    private int measuredWidth;
    private PopupWindow gradeSwitchWindow;
    private ListView typeListView;
    /**
     * Stays null when nothing is stored, which leaves the popup empty and means no data is loaded.
     */
    private List<TermBean.DataBean> terms;
    private HttpUtils instance;
    private List<PingjiaRecordBean> recordList = new ArrayList<>();
    private String sid;
    private PingjiaRecordAdapter adapter;
    private RecordAdapter recordAdapter;
    /**
     * Sent as term_id in every request; empty until a term is chosen.
     */
    private String Term = "";
    /**
     * One-based page of the record list, reset to 1 when the term or the category changes.
     */
    private int page=1;
    /**
     * label_code filter; null and "" both send an empty code, which is the unfiltered tab.
     */
    private String type=null;
    /**
     * Total pages reported by the last record response; the scroll listener stops once page passes
     * it.
     */
    private int pageTotal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_explain);
        // initView has to come first because it binds the views and creates adapter, and the term
        // click made during init clears and fills that adapter.
        initView();
        init();
    }

    private void init() {
        // Terms are cached as TermBean JSON; an empty string skips parsing.
        String studentList = getSharedPreferences("config", Context.MODE_PRIVATE).getString("student_term", "");
        if (!TextUtils.isEmpty(studentList)) {
            terms = new Gson().fromJson(studentList, TermBean.class).getData();
        }
        // Content stays hidden until the spider request returns ok.
        if (ll_content!=null){
            ll_content.setVisibility(View.GONE);
        }

        instance = HttpUtils.getInstance();
        sid = MyApplication.getStudent().getmId() + "";
        // Building the popup also selects the last term, which starts the first load.
        initPoupWindow();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    private void initView() {
        bind = ButterKnife.bind(this);
        adapter = new PingjiaRecordAdapter(this);
        list_view.setAdapter(adapter);
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // More rows load only when scrolling stops with the final row visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && list_view.getLastVisiblePosition() == adapter.getCount() - 1) {

                    if (!isEnd) {
                        // page is raised before the bound check, so page 3 with pageTotal 3
                        // becomes 4, shows the last-page toast and sends no request.
                        page++;
                        if (page>pageTotal){
                            Toast.makeText(context, "已经到最后一页!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Set here and cleared only in requestRecord's error callback.
                        isloading = true;
                        requestRecord();
                    } else
                        Toast.makeText(context, "已经到最后一页!", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // checkList holds the six category tabs that setChecked walks.
        checkList = new ArrayList<>();
        checkList.add(tv_pj);
        checkList.add(tv_mdx);
        checkList.add(tv_zhx);
        checkList.add(tv_tjx);
        checkList.add(tv_wyx);
        checkList.add(tv_qlx);

        iv_change_term.setOnClickListener((view) -> {
            // The x offset of -measuredWidth + 60 px puts the popup mostly to the left of the
            // icon; a 360 px list gives -300. The window dims to 30% until the popup is dismissed.
            gradeSwitchWindow.showAsDropDown(iv_change_term, -measuredWidth + 60, -15);
            setAlpha(0.3f);
        });
    }

    /**
     * Loads all data for the selected Term; the three requests run independently and can finish in
     * any order.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("sid", sid);
        map.put("term_id", Term);
        HttpUtils.getInstance().getSpiderData(map, new MyObserver<SpiderDataBean>() {
            @Override
            public void onNext(SpiderDataBean spiderDataBean) {
                super.onNext(spiderDataBean);
                if ("ok".equals(spiderDataBean.getStatus())) {
                    SpiderDataBean.DataBean mData = spiderDataBean.getData();
                    // A new list replaces zonglan so the indexed adds start at 0;
                    // initSpiderWebChart reads all five entries.
                    zonglan = new ArrayList<>();

                    // The order of these adds must match the title order in initSpiderWebChart.
                    zonglan.add(0, Float.valueOf(mData.getMoral()));
                    zonglan.add(1, Float.valueOf(mData.getLabour()));
                    zonglan.add(2, Float.valueOf(mData.getCulture()));
                    zonglan.add(3, Float.valueOf(mData.getPhysic()));
                    zonglan.add(4, Float.valueOf(mData.getIntel()));
                    initSpiderWebChart();
                    if (ll_content!=null){
                        ll_content.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-ok status shows a centred no-data toast and leaves the content hidden.
                    Toast toast = Toast.makeText(context, "暂时还没有数据", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Toast toast = Toast.makeText(context, "网络异常，请稍后再试！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
        HttpUtils.getInstance().getGrowTrack(map, new MyObserver<GrowColumDataBean>(this) {
            @Override
            public void onNext(GrowColumDataBean res_track_data) {
                super.onNext(res_track_data);
                // dismissDialog runs in both callbacks of this request.
                dismissDialog();
                if ("ok".equals(res_track_data.getStatus())) {
                    // Kept in a field because the x-axis formatter reads month labels from it.
                    items = res_track_data.getData().getItems();
                    if (items != null && items.size() > 0) {
                        // The chart is looked up and set up only when there are items; otherwise
                        // lineChart keeps its earlier value.
                        lineChart = (LineChart) findViewById(R.id.line_chart);
                        initChart(lineChart);
                        showLineChart(items, "", Color.CYAN);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dismissDialog();
                ToastUtil.showToast(StarExplainActivity.this, "请求失败!");
            }
        });
        // First record page for the new Term; the caller has already reset page.
        requestRecord();
    }


    /**
     * Line-chart entry i corresponds to items.get(i).
     */
    private List<GrowColumDataBean.DataBean.ItemBean> items;

    /**
     * Runs on each non-empty growth response; touch and drag are off, so the chart only displays
     * data.
     */
    private void initChart(LineChart lineChart) {
        int mTvColor = getResources().getColor(R.color.text_9);
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        //启用/禁用触摸图表的拖动
        lineChart.setDragEnabled(false);
        //是否可以触摸
        lineChart.setTouchEnabled(false);
        //执行一个与y轴相关的动画
        lineChart.animateY(2500);
        //执行与x相关的动画
        lineChart.animateX(1500);
        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();
        lineChart.getAxisRight().setEnabled(false);
        //设置x轴显示的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置x轴显示的最小值
        xAxis.setAxisMinimum(0f);
        //表中标签之间的间隔
        xAxis.setGranularity(1f);
        xAxis.setTextColor(mTvColor);
        xAxis.setAxisLineColor(mTvColor);
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(10f);
        //x轴标签显示为对应数据的月份
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                String month = "月";
                try {
                    // v is the entry index, so v = 2.0 gives items.get(2).getMonth() + "月"; an
                    // index out of range or null items fall back to the bare "月".
                    month = items.get((int) v).getMonth() + "月";
                }catch (Exception e){

                }
                return month;
            }
        };
        xAxis.setValueFormatter(formatter);
        //不绘制网格线
        xAxis.setDrawGridLines(false);
        //设置y轴显示的最小值
        leftYAxis.setAxisMinimum(1f);
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setTextColor(mTvColor);
        leftYAxis.setAxisLineColor(mTvColor);
        leftYAxis.setAxisLineWidth(1f);
        leftYAxis.setTextSize(10f);
        Legend legend = lineChart.getLegend();
        // Only one unnamed data set is drawn, so the legend is hidden.
        legend.setEnabled(false);
    }

    /**
     * Builds one data set with x set to the list index and y set to the star value, then replaces
     * the chart data; lineChart must already be assigned.
     */
    public void showLineChart(List<GrowColumDataBean.DataBean.ItemBean> wShopChartBean, String name, int color) {
        List<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < wShopChartBean.size(); i++) {
            GrowColumDataBean.DataBean.ItemBean dataBean = wShopChartBean.get(i);
            Log.w("res_data_month", dataBean.getStar()+"");
            // 折线图添加数据
            entries.add(new Entry(i, dataBean.getStar()));
        }
        LineDataSet dataSetRed = new LineDataSet(entries, name);
        initLineDataSet(dataSetRed, color, LineDataSet.Mode.LINEAR);
        LineData lineData = new LineData(dataSetRed);
        lineChart.setData(lineData);
        //不显示描述
        lineChart.getDescription().setEnabled(false);
    }

    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        int parseColor = getResources().getColor(R.color.new_bg);
        lineDataSet.setColor(parseColor);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setCircleHoleRadius(3f);
        lineDataSet.setCircleColor(parseColor);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setValueTextColor(parseColor);
        // Each point is labelled with its star value cut to an int, so 3.8 shows as "星值3".
        lineDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) ->"星值"+(int) entry.getY());
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        Drawable drawable = getResources().getDrawable(R.drawable.gradient_color_green);
        lineDataSet.setFillDrawable(drawable);

        // A null mode falls back to cubic Bezier; showLineChart passes LINEAR.
        if (mode == null) {
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }

    }

    /**
     * Requests one page of 20 records for the current student, Term, page and type, and appends
     * the rows to adapter.
     */
    public void requestRecord() {
        Map<String, String> map = new HashMap<>();
        map.put("sid", MyApplication.getStudent().getmId());
        map.put("term_id",Term);
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize","20");
        map.put("label_code",type==null?"":type);
        HttpUtils.getInstance().getEvaluateRecord(map, new MyObserver<EvaluateRecoedBean>() {
            @Override
            public void onNext(EvaluateRecoedBean bean) {
                super.onNext(bean);
                if ("ok".equals(bean.getStatus())) {
                    if (bean.getData() != null) {
                        // pageTotal is updated whenever data is present, even when the page is
                        // empty.
                        pageTotal = bean.getData().getTotalPage();
                    }
                    // A missing or empty list leaves the adapter unchanged.
                    if (bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().size() <= 0) {
                    } else {
                        List<EvaluateRecoedBean.DataBean.ItemBean> list = bean.getData().getList();
                        if (list != null && list.size() > 0) {
                            // Rows are appended, so any new query must first clear the adapter and
                            // reset page.
                            adapter.addAll(list);
                            // A false isEnd lets the scroll listener load further pages.
                            isEnd = false;
                        } else {
                            isEnd = true;
                            Toast.makeText(context, "未获取到数据!", Toast.LENGTH_SHORT).show();
                        }

                    }
                    adapter.notifyDataSetChanged();
                } else
                    ToastUtil.showToast(StarExplainActivity.this, bean.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                adapter.notifyDataSetChanged();
                isloading = false;
                // A failed load rolls page back so the next scroll retries the same page; this
                // path keeps page at 1 or above.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(StarExplainActivity.this, "请求失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 初始化蜘蛛图图
     */
    private void initSpiderWebChart() {
        // Pairs each title string with the zonglan score at the same index; zonglan must hold five
        // values.
        List<TitleValueEntity> titleValueEntityList = new ArrayList<>();
        titleValueEntityList.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title1), zonglan.get(0)));
        titleValueEntityList.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title2), zonglan.get(1)));
        titleValueEntityList.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title3), zonglan.get(2)));
        titleValueEntityList.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title4), zonglan.get(3)));
        titleValueEntityList.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title5), zonglan.get(4)));
        if (spiderwebchart != null) {
            spiderwebchart.setLineColor(getResources().getColor(R.color.new_bg));
            spiderwebchart.setDataFillColor(getResources().getColor(R.color.new_bg));
            spiderwebchart.setData(titleValueEntityList);
            spiderwebchart.setLatitudeNum(3);
            // Redraws the chart with the new data.
            spiderwebchart.invalidate();
        }
    }

    /**
     * Changes the alpha of the whole activity window: 0.3 while the popup is showing, 1 after it
     * closes.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;

        getWindow().setAttributes(params);
    }

    /**
     * Builds the term dropdown, a ListView of term names inside a focusable PopupWindow. Choosing
     * a row resets the scores, paging and record list, then reloads everything for that term.
     */
    private void initPoupWindow() {
        LayoutInflater lay = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = lay.inflate(R.layout.task_detail_popupwindow, null);
        typeListView = (ListView) view.findViewById(R.id.lv_popup_list);

        // Starts at wrap content; the width is then set to the list's measured width.
        gradeSwitchWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        gradeSwitchWindow.setOnDismissListener(() -> setAlpha(1f));

        gradeSwitchWindow.setFocusable(true);
        recordAdapter = new RecordAdapter();
        typeListView.setAdapter(recordAdapter);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                recordAdapter.setPos(position);
                if (gradeSwitchWindow.isShowing()) {
                    gradeSwitchWindow.dismiss();
                }
                // position indexes terms directly, which matches RecordAdapter.getCount.
                TermBean.DataBean termBean = terms.get(position);
                Term = termBean.getmId();
                // Old scores, paging state and rows are cleared before the new load starts.
                zonglan.clear();
                page=1;
                pageTotal = 1;
                adapter.clearData();
                initData();
            }
        });
        // measure(0, 0) passes UNSPECIFIED specs, so the list reports its natural width.
        typeListView.measure(0, 0);
        gradeSwitchWindow.setWidth(typeListView.getMeasuredWidth());
        gradeSwitchWindow.setOnDismissListener(() -> setAlpha(1f));
        gradeSwitchWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        gradeSwitchWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_dropright));
        // 设置bg_pop弹窗外可点击
        gradeSwitchWindow.setOutsideTouchable(true);
        view.measure(0, 0);
        measuredWidth = view.getMeasuredWidth();
        if (terms!=null&&terms.size()>0){
            // Clicking the last term from code makes it the default selection and starts the first
            // data load; onItemClick does not use the null view passed here.
            typeListView.performItemClick(null,terms.size()-1,0L);
        }

    }

    /**
     * One handler covers the back button, the two chart tabs and the six category tabs.
     */
    @OnClick({R.id.iv_back, R.id.tv_pj, R.id.tv_qlx, R.id.tv_zhx,
            R.id.tv_tjx, R.id.tv_wyx, R.id.tv_mdx, R.id.tv_sum, R.id.tv_line})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The summary tab shows the spider chart and hides the line chart if it exists.
            case R.id.tv_sum:
                tv_sum.setChecked(true);
                tv_line.setChecked(false);
                if (lineChart != null) {
                    lineChart.setVisibility(View.GONE);
                }
                spiderwebchart.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_line:
                // While lineChart is still null, setVisibility throws; the catch then re-checks
                // the summary tab, so the spider chart stays in view.
                try {
                    tv_sum.setChecked(false);
                    tv_line.setChecked(true);
                    lineChart.setVisibility(View.VISIBLE);
                    spiderwebchart.setVisibility(View.GONE);
                }catch (Exception e){
                    tv_sum.setChecked(true);
                    tv_line.setChecked(false);
                }


                break;
            case R.id.tv_pj:
                // Each category tab clears the list, sets its label_code ("" for all, then 1000
                // through 5000) and reloads from page 1.
                setChecked(tv_pj);
                adapter.clear();
                type="";
                page=1;
                requestRecord();

                break;
            case R.id.tv_mdx:
                adapter.clear();
                setChecked(tv_mdx);
                type = "1000";
                page=1;
                requestRecord();
                break;
            case R.id.tv_zhx:
                adapter.clear();
                setChecked(tv_zhx);
                type = "2000";
                page=1;
                requestRecord();
                break;
            case R.id.tv_tjx:
                adapter.clear();
                setChecked(tv_tjx);
                type = "3000";
                page=1;
                requestRecord();
                break;
            case R.id.tv_wyx:
                adapter.clear();
                setChecked(tv_wyx);
                type = "4000";
                page=1;
                requestRecord();
                break;
            case R.id.tv_qlx:
                adapter.clear();
                setChecked(tv_qlx);
                type = "5000";
                page=1;
                requestRecord();
                break;
        }
    }

    private List<CheckedTextView> checkList;
    /**
     * Compares by view id: the matching tab is checked and every other tab in checkList is
     * unchecked.
     */
    public void setChecked(CheckedTextView mView){
        for (CheckedTextView v : checkList){
            if (v.getId()==mView.getId())
                mView.setChecked(true);
            else
                v.setChecked(false);
        }
    }



    /**
     * Term popup adapter with one TextView row per term; the row at pos is highlighted.
     */
    public class RecordAdapter extends BaseAdapter
    {
        /**
         * Selected row; at startup the click made from code sets it to the last term.
         */
        private int pos = 0;

        @Override
        public int getCount()
        {
            // Null terms give an empty popup.
            if (terms!=null)
                return terms.size();
            return 0;
        }

        @Override
        public String getItem(int position)
        {
            return terms.get(position).getName();
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Recycled rows are reused as TextViews; new rows are 120 by 40 dp.
            TextView tv = (TextView) convertView;
            if (tv == null)
            {
                tv = new TextView(context);
                tv.setTextSize(14);
                tv.setTextColor(getResources().getColor(R.color.text_6));
                tv.setGravity(Gravity.CENTER);
                tv.setWidth(DensityUtils.dp2px(context, 120));
                tv.setHeight(DensityUtils.dp2px(context, 40));

            }
            // Removes every underscore followed by a single digit, so "Term_2" shows as "Term".
            String replaceAll = getItem(position).replaceAll("\\_\\d", "");
            tv.setText(replaceAll);
            // The selected row uses title_bg and the others text_3, replacing the text_6 colour
            // set when the row was created.
            if (position == pos)
                tv.setTextColor(getResources().getColor(R.color.title_bg));
            else
                tv.setTextColor(getResources().getColor(R.color.text_3));
            return tv;
        }

        public void setPos(int pos)
        {
            // Redraws the rows so the highlight moves to the new position.
            this.pos = pos;
            notifyDataSetChanged();
        }
    }
    private boolean isloading;
    /**
     * When true, reaching the bottom of the list only shows the last-page toast.
     */
    private boolean isEnd;
}
