/*
 * Shows the current week's dates and a timetable of 7 weekday columns by 9 period rows for the
 * student's class. onCreate binds views via ButterKnife, sets up the period-number list and the
 * timetable grid, requests the schedule, and fills the seven day headers with the current week's
 * Monday-to-Sunday dates. When the response arrives, each course is stored in courseList under its
 * grid cell index, and the grid adapter is set again so the cells re-render. Cells with no entry
 * stay blank white.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.Schedule;
import com.dorteno.maipuxiaoyuan.dialog.CustomProgressDialog;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.ScheduleBean;
import com.dorteno.maipuxiaoyuan.utils.DensityUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ClassScheduleActivity extends BaseActivity {
    GridView gridview;
    ListView listView;
    @BindView(R.id.tv_day1)
    TextView tv_day1;
    @BindView(R.id.tv_day2)
    TextView tv_day2;
    @BindView(R.id.tv_day3)
    TextView tv_day3;
    @BindView(R.id.tv_day4)
    TextView tv_day4;
    @BindView(R.id.tv_day5)
    TextView tv_day5;
    @BindView(R.id.tv_day6)
    TextView tv_day6;
    @BindView(R.id.tv_day7)
    TextView tv_day7;
    ScheduleAdapter scheduleAdapter;
    private Unbinder bind;
    /**
     * Maps a grid cell index (weekday column + (period - 1) * 7) to the course shown there;
     * initData writes it and ScheduleAdapter reads it.
     */
    HashMap<Integer,ScheduleBean.DataBean.ClassNosBean> courseList = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_schedule);
        initView();
        // initData is asynchronous, so the grid shows empty cells until the response arrives.
        initData();
        // initWeek must run after initView because it reads the tv_day fields that ButterKnife
        // binds there.
        initWeek();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings made in initView; calling it a second time would throw.
        bind.unbind();
    }

    private void initView() {
        bind = ButterKnife.bind(this);
        findViewById(R.id.fanhui).setOnClickListener(v -> finish());

        gridview = findViewById(R.id.gridview);
        listView = findViewById(R.id.listview);
        listView.setAdapter(new ClassNoAdapter());
        listView.setScrollbarFadingEnabled(true);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(false);
        gridview.setScrollbarFadingEnabled(true);
        gridview.setVerticalScrollBarEnabled(false);
        gridview.setFastScrollEnabled(false);
        gridview.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
        scheduleAdapter = new ScheduleAdapter();
        gridview.setAdapter(scheduleAdapter);
    }

    /**
     * 显示本周（周一至周日）每天的日期
     */
    private void initWeek() {
        //设置周一为一周开始的第一天
        int firstDayOfWeek = Calendar.MONDAY;

        //获取当前日期及星期
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();//获得一个日历
        calendar.setTime(date);//设置当前时间,月份是从0月开始计算
        calendar.setFirstDayOfWeek(firstDayOfWeek);
        int day = calendar.get(Calendar.DAY_OF_MONTH);//获得天数
        //距本周一的天数，周日为6
        int mondayPlus = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Calendar.add crosses month boundaries, so a Monday in the previous month is reached
        // correctly.
        calendar.add(Calendar.DAY_OF_MONTH, -mondayPlus);
        int date1 = calendar.get(Calendar.DAY_OF_MONTH) ;
        // Logs today's day of month, the offset back to Monday, and Monday's day of month.
        Log.w("res_week", day + "=" + mondayPlus + "=" + date1);

        //逐日累加，跨月时日期从1号重新开始
        TextView[] dayViews = {tv_day1, tv_day2, tv_day3, tv_day4, tv_day5, tv_day6, tv_day7};
        for (TextView dayView : dayViews) {
            // Only the day of month is shown; a week starting Monday the 29th of a 30-day month
            // reads 29, 30, 1, 2, 3, 4, 5.
            dayView.setText("" + calendar.get(Calendar.DAY_OF_MONTH));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }


    class ScheduleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Positions run row by row, so position p is weekday column p % 7 and period p / 7 +
            // 1.
            return 7 * 9;
        }

        @Override
        public Schedule getItem(int position) {
            // No item object is exposed; getView reads courseList directly by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView holder = null;
            if (convertView == null) {
                // Cells are plain TextViews, so a recycled view is cast back and then fully reset
                // below.
                convertView = holder = new TextView(context);
            } else {
                holder = (TextView) convertView;
            }
            int height = parent.getHeight();
                ScheduleBean.DataBean.ClassNosBean classNosBean = courseList.get(position);
                if(null!=classNosBean){
                    String str = classNosBean.getCourseName();
                    SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                    // A size of 12 with dip set to true renders the course name at 12dp.
                    AbsoluteSizeSpan textSpan = new AbsoluteSizeSpan(12, true);
                    ssb.setSpan(textSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(ssb);
                    // Even and odd positions alternate between two green backgrounds.
                    if (position % 2 == 0)
                        holder.setBackground(getResources().getDrawable(R.drawable.radis_green1));
                    else
                        holder.setBackground(getResources().getDrawable(R.drawable.radis_green2));
                }else {
                    // Empty cells must clear both text and background, because a recycled view may
                    // have shown a course.
                    holder.setBackgroundColor(getResources().getColor(R.color.white));
                    holder.setText("");
                }
            holder.setGravity(Gravity.CENTER);
            // Each of the 9 rows gets a ninth of the grid's current height less 7dp.
            holder.setHeight((height - DensityUtils.dp2px(context, 7)) / 9);
            holder.setTextColor(getResources().getColor(R.color.white));
            return holder;
        }
    }

    /**
     * 获取课表详情
     */
    private void initData() {
        CustomProgressDialog.showLoading(this,"加载中...") ;
        Map<String, String> params = new HashMap<>();
        // The request is keyed by the current student's class id.
        params.put("class_id", MyApplication.getStudent().getClassId() ) ;
        HttpUtils.getInstance().getSchedule(params, new MyObserver<ScheduleBean>() {
            @Override
            public void onNext(ScheduleBean schedule) {
                super.onNext(schedule);
                CustomProgressDialog.stopLoading();
                // A non-ok status or null data shows the server message, and the grid keeps its
                // earlier contents.
                if ("ok".equals(schedule.getStatus()) && null!=schedule.getData()){
                        for(ScheduleBean.DataBean dataBean : schedule.getData()){
                            int Week = ParseDay(dataBean.getWeek());
                            for(ScheduleBean.DataBean.ClassNosBean classNosBean: dataBean.getClassnos()){
                                // Wednesday (column 2), period 3: 2 + (3 - 1) * 7 = 16, the third
                                // cell of the third row. Periods above 9 give indices of 63 or
                                // more, which getCount never reaches; a repeated cell keeps the
                                // last course put there.
                                int Current= Week+(classNosBean.getClassNo()-1)*7;
                                courseList.put(Current,classNosBean);
                            }
                        }
                        // Setting the same adapter again makes the grid rebuild every cell from
                        // courseList.
                        gridview.setAdapter(scheduleAdapter);
                }else {
                    ToastUtil.showToast(ClassScheduleActivity.this, schedule.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(ClassScheduleActivity.this, "请求失败！");
            }
        });
    }

    /**
     * Maps Chinese weekday names to column 0 (Monday) through 6 (Sunday); any unmatched string
     * falls back to 0.
     */
    private int ParseDay(String week) {
        int i = 0;
        switch (week){
            case "星期一" :  i = 0; break;
            case "星期二" :  i = 1; break;
            case "星期三" :  i = 2; break;
            case "星期四" :  i = 3; break;
            case "星期五" :  i = 4; break;
            case "星期六" :  i = 5; break;
            case "星期日" :  i = 6; break;
        }
        return i;
    }

    class ClassNoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One period label for each of the 9 grid rows.
            return 9;
        }

        @Override
        public Object getItem(int position) {
            return (position + 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView holder = null;
            if (convertView == null) {
                convertView = holder = new TextView(context);
            } else {
                holder = (TextView) convertView;
            }
            int height = parent.getHeight();
            holder.setText((position + 1) + "");
            holder.setGravity(Gravity.CENTER);
            holder.setBackgroundColor(Color.parseColor("#eeeeee"));
            // Each label takes a ninth of the list height less 7 pixels.
            holder.setHeight((height - 7) / 9);
            holder.setTextColor(getResources().getColor(R.color.text_3));
            return holder;
        }
    }

}
