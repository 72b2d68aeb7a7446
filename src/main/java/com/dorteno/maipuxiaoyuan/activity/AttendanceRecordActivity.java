/*
 * Shows the current check-in event for the student. initData requests it with the account id as
 * pid and the student id as sid. show limits the calendar to the event's months, fills the counts
 * and description, and marks each check-in day. All times arrive as epoch milliseconds and are
 * converted with the device's default Calendar.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.AttendanceRecordBean;
import com.dorteno.maipuxiaoyuan.dialog.CustomProgressDialog;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.DateUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 打卡记录: 班级当前打卡活动的日历 (已打卡的日子标绿)、已打卡 / 未打卡天数和活动说明
 * (往期活动见 AttendanceBeforeRecordActivity)
 */
public class AttendanceRecordActivity extends BaseActivity {
    private TextView tv_event_name;
    private TextView tv_calendar_title;
    private TextView tv_card_days;
    private TextView tv_no_card_days;
    private TextView tv_describe;
    private CalendarView calendarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_record);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_event_name = (TextView) findViewById(R.id.tv_event_name);
        tv_calendar_title = (TextView) findViewById(R.id.tv_calendar_title);
        tv_card_days = (TextView) findViewById(R.id.tv_card_days);
        tv_no_card_days = (TextView) findViewById(R.id.tv_no_card_days);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        initData();
    }

    private void initData() {
        // Without a current student nothing is requested and the screen stays empty. getAccount is
        // used unchecked below.
        if (MyApplication.getStudent() == null) {
            return;
        }
        // The loading dialog is closed in both onNext and onError, whichever ends the request.
        CustomProgressDialog.showLoading(this, "正在加载...");
        Map<String, String> map = new HashMap<>();
        map.put("pid", MyApplication.getAccount().getmId());
        map.put("sid", MyApplication.getStudent().getmId());
        HttpUtils.getInstance().findCardRecord(map, new MyObserver<AttendanceRecordBean>(this) {
            @Override
            public void onNext(AttendanceRecordBean bean) {
                super.onNext(bean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(bean.getStatus()) && bean.getData() != null) {
                    show(bean.getData());
                } else {
                    ToastUtil.showToast(AttendanceRecordActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
            }
        });
    }

    private void show(AttendanceRecordBean.DataBean data) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(data.getStartTime());
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(data.getEndTime());
        // java.util.Calendar months are 0-based, hence the +1 to get the 1-based month that
        // getMonthLastDay and setRange take.
        int lastDay = DateUtils.getMonthLastDay(end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1);
        // The range covers whole months. For example, an event from mid-March to early May allows
        // 1 March through 31 May.
        calendarView.setRange(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, 1,
                end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1, lastDay);
        tv_event_name.setText("\"" + data.getEventName() + "\"打卡记录：");
        if (TextUtils.isEmpty(data.getCalendarTitle())) {
            tv_calendar_title.setVisibility(View.GONE);
        } else {
            tv_calendar_title.setVisibility(View.VISIBLE);
            tv_calendar_title.setText("= " + data.getCalendarTitle() + " =");
        }
        tv_card_days.setText(data.getCardDays() + "天");
        tv_no_card_days.setText(data.getNoCardDays() + "天");
        tv_describe.setText(data.getDescribe());
        // Keyed by day.toString(), so several check-ins on the same day collapse into one mark.
        Map<String, com.haibin.calendarview.Calendar> schemes = new HashMap<>();
        if (data.getCardTime() != null) {
            // One Calendar is reused for every timestamp; setTimeInMillis resets all its fields on
            // each pass.
            Calendar c = Calendar.getInstance();
            for (long time : data.getCardTime()) {
                c.setTimeInMillis(time);
                com.haibin.calendarview.Calendar day = new com.haibin.calendarview.Calendar();
                day.setYear(c.get(Calendar.YEAR));
                day.setMonth(c.get(Calendar.MONTH) + 1);
                day.setDay(c.get(Calendar.DAY_OF_MONTH));
                // Every check-in day gets the same opaque green with empty scheme text.
                day.setSchemeColor(0xFF40db25);
                day.setScheme("");
                schemes.put(day.toString(), day);
            }
        }
        // Replaces all marks with this set, even when it is empty because getCardTime was null.
        calendarView.setSchemeDate(schemes);
    }
}
