/*
 * Shows one attendance event's check-in record for the current student: onCreate binds the views,
 * reads the event id from the launching intent, requests the record, and registers the calendar
 * listener. The response callback limits the calendar to the months between the event's start and
 * end. It then fills the name, congratulation, title, day-count and description views and marks
 * each check-in day on the calendar. The share button draws the award area into a bitmap and opens
 * a share panel with it.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.AttendanceRecordBean;
import com.dorteno.maipuxiaoyuan.dialog.CustomProgressDialog;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.utils.BitmapUtil;
import com.dorteno.maipuxiaoyuan.utils.DateUtils;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>描述：考勤记录界面</p>
 */
public class AttendanceBeforeRecordActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.attendRec_activityNameTv)
    TextView mActivityNameTv;
    @BindView(R.id.attendBefRec_congratulateLl)
    LinearLayout mCongratulateLl;
    @BindView(R.id.attendBefRec_congratulateNameTv)
    TextView mCongratulateNameTv;
    @BindView(R.id.attendBefRec_congratulateDayNumTv)
    TextView mCongratulateDayNumTv;
    @BindView(R.id.attendBefRec_shareBtn)
    Button mShareBtn;
    @BindView(R.id.attendBefRec_awardRl)
    RelativeLayout mAwardRl;
    @BindView(R.id.attendBefRec_toContentTv)
    TextView mToContentTv;
    @BindView(R.id.attendBefRec_dateAwardTv)
    TextView mDateAwardTv;
    @BindView(R.id.attendBefRec_currDateTv)
    TextView mCurrDateTv;
    @BindView(R.id.attendBefRec_calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.attendBefRec_attendedDayTv)
    TextView mAttendedDayTv;
    @BindView(R.id.attendBefRec_attendedReaminDayTv)
    TextView mAttendedReaminDayTv;
    @BindView(R.id.attendBefRec_activityDescTv)
    TextView mActivityDescTv;
    /**
     * Event id read from the intent extra "id" in initView and sent as the eventId request
     * parameter; it stays null when the intent has no extras.
     */
    private String mEventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_before_record);
        // Binding must happen before setStatusBar and the init methods, since they all use the
        // bound view fields.
        ButterKnife.bind(this);
        setStatusBar();
        // initView must run before initData because it sets mEventId, which initData puts into the
        // request.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // Without a selected student nothing is requested and no loading dialog is shown, so the
        // views keep their layout defaults.
        if (MyApplication.getStudent() == null) {
            return;
        }
        CustomProgressDialog.showLoading(this, "正在加载...");
        Map<String, String> map = new HashMap<String, String>();
        map.put("pid", String.valueOf(MyApplication.getAccount().getmId()));
        map.put("sid", String.valueOf(MyApplication.getStudent().getmId()));
        map.put("eventId", mEventId);
        // The request carries the account id as pid, the student id as sid and the event id;
        // onNext and onError both close the loading dialog.
        HttpUtils.getInstance().findCardRecord(map, new MyObserver<AttendanceRecordBean>(this) {
            @Override
            public void onNext(AttendanceRecordBean bean) {
                super.onNext(bean);
                CustomProgressDialog.stopLoading();
                // Any status other than "ok" only toasts the server message and leaves the views
                // untouched.
                if ("ok".equals(bean.getStatus())) {
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(bean.getData().getStartTime());
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTimeInMillis(bean.getData().getEndTime());
                    // Calendar.MONTH is zero-based, hence the +1; lastDay is the day count of the
                    // end month, e.g. an end time in a 30-day month gives 30.
                    int lastDay = DateUtils.getMonthLastDay(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH) + 1);
                    // The range widens to whole months: it starts on day 1 of the start month and
                    // ends on the last day of the end month, whatever the exact start and end days
                    // are.
                    mCalendarView.setRange(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) + 1, 1, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH) + 1, lastDay);
                    mActivityNameTv.setText("\"" + bean.getData().getEventName() + "\"打卡记录：");
                    // A non-empty award shows the congratulation block with the student and event
                    // names highlighted through font tags; a null name becomes an empty string
                    // rather than the text "null".
                    if (bean.getData().getAward() != null && !TextUtils.isEmpty(bean.getData().getAward())) {
                        mCongratulateLl.setVisibility(View.VISIBLE);
                        StringBuilder builder = new StringBuilder();
                        builder.append("恭喜").append("<font color='#4bc975'>").append(bean.getData().getStuName() == null ? "" : bean.getData().getStuName()).append("</font>").append("同学通过自己坚持不懈的努力");
                        mCongratulateNameTv.setText(Html.fromHtml(builder.toString()));
                        StringBuilder builder1 = new StringBuilder();
                        builder1.append("完成了").append("<font color='#4bc975'>'").append(bean.getData().getEventName() == null ? "" : bean.getData().getEventName()).append("'</font>");
                        mCongratulateDayNumTv.setText(Html.fromHtml(builder1.toString()));
                        // The award text itself is parsed as HTML, so markup in the server's text
                        // is rendered rather than shown literally.
                        mToContentTv.setText(Html.fromHtml(bean.getData().getAward() == null ? "" : bean.getData().getAward()));
                    } else {
                        mCongratulateLl.setVisibility(View.GONE);
                    }
                    // The calendar title is shown framed by "= ... =" only when it is present;
                    // otherwise its view is hidden.
                    if (bean.getData().getCalendarTitle() != null && !TextUtils.isEmpty(bean.getData().getCalendarTitle())) {
                        mDateAwardTv.setVisibility(View.VISIBLE);
                        mDateAwardTv.setText("= " + bean.getData().getCalendarTitle() + " =");
                    } else {
                        mDateAwardTv.setVisibility(View.GONE);
                    }
                    mAttendedDayTv.setText(bean.getData().getCardDays() + "天");
                    mAttendedReaminDayTv.setText(bean.getData().getNoCardDays() + "天");
                    mActivityDescTv.setText(bean.getData().getDescribe());
                    // Check-in timestamps become marked days on the calendar; a null or empty
                    // array leaves the calendar without marks.
                    parseLongSetDate(bean.getData().getCardTime());
                } else {
                    ToastUtil.showToast(AttendanceBeforeRecordActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
            }
        });
    }

    /**
     * Converts epoch-millisecond timestamps to local year, month and day, and hands all marks to
     * the calendar view in one setSchemeDate call.
     */
    private void parseLongSetDate(long[] cardTime) {
        if (cardTime != null && cardTime.length > 0) {
            // One java.util.Calendar is reused for every timestamp, since setTimeInMillis resets
            // its time each round.
            Calendar calendar = Calendar.getInstance();
            Map<String, com.haibin.calendarview.Calendar> schemes = new HashMap<String, com.haibin.calendarview.Calendar>();
            for (long time : cardTime) {
                calendar.setTimeInMillis(time);
                // Keys are the toString of a scheme calendar built from the same fields as the
                // value, so entries that print the same replace one another in the map; every mark
                // uses the same color and empty scheme text.
                schemes.put(getSchemeCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 0xFF40db25, "").toString(), getSchemeCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), 0xFF40db25, ""));
            }
            mCalendarView.setSchemeDate(schemes);
        }
    }

    /**
     * Builds a calendar-view day carrying a mark color and text; month here is one-based, matching
     * what parseLongSetDate passes.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mEventId = bundle.getString("id");
        }
        // The header starts at the calendar view's current year and month and is later updated by
        // onCalendarSelect.
        mCurrDateTv.setText(mCalendarView.getCurYear() + " - " + mCalendarView.getCurMonth());
    }

    private void initListener() {
        mCalendarView.setOnCalendarSelectListener(this);
    }

    private void setStatusBar() {
        //设置白色状态栏背景
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }

        //设置状态栏中文字及图片的颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the light-status-bar flag switches the status bar icons and text to dark
            // so they stay visible on the white background.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @OnClick({R.id.back, R.id.attendBefRec_shareBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.attendBefRec_shareBtn:
                shareBitmap();
                break;
        }
    }

    private void shareBitmap() {
        // The award layout is drawn as it currently appears, so the shared image reflects whatever
        // initData filled in.
        Bitmap bitmap = BitmapUtil.createBitmap(mAwardRl);
        UMImage image = new UMImage(this, bitmap);
        ShareAction shareAction = new ShareAction(this);
        // The share panel offers only the four listed targets.
        shareAction.withMedia(image).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Only the header text follows the selection; no data is reloaded.
        mCurrDateTv.setText(calendar.getYear() + " - " + calendar.getMonth());
    }
}
