/*
 * Loads today's attendance for the current student. onCreate checks that a student is bound,
 * formats today's date and requests attendance by student id and date. setData fills the
 * explanation and the 30-day late and leave counts, then splits the records into morning and
 * afternoon. setRecord renders each half onto its own set of views. ButterKnife binds the views in
 * onCreate, and the binding is released in onDestroy.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.application.MyApplication;
import com.dorteno.maipuxiaoyuan.bean.AttenDanceBean;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.HttpUtils;
import com.dorteno.maipuxiaoyuan.http.retrofit_request.MyObserver;
import com.dorteno.maipuxiaoyuan.javabean.BindStudentsBean;
import com.dorteno.maipuxiaoyuan.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 今日考勤: 当前学生今天上午、下午的考勤 (状态、时间、考勤机照片), 学校的考勤时间说明,
 * 以及近30天迟到、请假的次数
 */
public class AttendanceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_explain)
    TextView tv_explain;
    @BindView(R.id.am_attend)
    TextView am_attend;
    @BindView(R.id.pm_attend)
    TextView pm_attend;
    @BindView(R.id.am_time)
    TextView am_time;
    @BindView(R.id.pm_time)
    TextView pm_time;
    @BindView(R.id.ll_am)
    LinearLayout ll_am;
    @BindView(R.id.ll_pm)
    LinearLayout ll_pm;
    @BindView(R.id.iv_am)
    ImageView iv_am;
    @BindView(R.id.iv_pic_pm)
    ImageView iv_pm;
    @BindView(R.id.tv_name_pm)
    TextView tv_name_pm;
    @BindView(R.id.tv_name_am)
    TextView tv_name_am;
    @BindView(R.id.tv_late)
    TextView tv_late;
    @BindView(R.id.tv_qj)
    TextView tv_qj;
    @BindView(R.id.ll_sum)
    LinearLayout ll_sum;

    /**
     * Kept only so that onDestroy can release the ButterKnife binding.
     */
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        // Binding must happen before the views are used, both in the listener below and in the
        // response callback.
        bind = ButterKnife.bind(this);
        iv_back.setOnClickListener(v -> finish());

        BindStudentsBean.StudentsBean student = MyApplication.getStudent();
        // Returning early leaves the title and fields as the layout sets them, and no request is
        // made.
        if (student == null || student.getmId() == null) {
            ToastUtil.showToast(this, "请先绑定学生");
            return;
        }
        tv_title.setText(student.getStudentName() + "的今日考勤");
        // The date is formatted as yyyy-MM-dd from the device clock in its default time zone.
        // Locale.CHINA only fixes the formatting symbols.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        HttpUtils.getInstance().getAttendance(student.getmId(), today, new MyObserver<AttenDanceBean>(this) {
            @Override
            public void onNext(AttenDanceBean bean) {
                super.onNext(bean);
                if ("ok".equals(bean.getStatus()) && bean.getData() != null) {
                    setData(bean.getData());
                } else {
                    ToastUtil.showToast(AttendanceActivity.this, bean.getMsg());
                }
            }
        });
    }

    private void setData(AttenDanceBean.DataBean data) {
        tv_explain.setText(data.getExplain());
        // Both counts get the "次" suffix. The totals row is made visible only after a successful
        // response.
        tv_late.setText(data.getLate() + "次");
        tv_qj.setText(data.getLeave() + "次");
        ll_sum.setVisibility(View.VISIBLE);
        AttenDanceBean.DataBean.RecordBean am = null, pm = null;
        if (data.getRecords() != null) {
            // If several records share a half-day, the last one wins. Records with any other ampm
            // value are ignored.
            for (AttenDanceBean.DataBean.RecordBean record : data.getRecords()) {
                if ("am".equals(record.getAmpm())) {
                    am = record;
                } else if ("pm".equals(record.getAmpm())) {
                    pm = record;
                }
            }
        }
        // A half-day with no record passes null, which setRecord shows as not clocked in.
        setRecord(am, am_attend, am_time, ll_am, iv_am, tv_name_am);
        setRecord(pm, pm_attend, pm_time, ll_pm, iv_pm, tv_name_pm);
    }

    /**
     * 半天的考勤: 没有记录显示"未打卡"; 有照片时显示照片和拍摄地点
     */
    private void setRecord(AttenDanceBean.DataBean.RecordBean record, TextView attend, TextView time,
                           LinearLayout picLayout, ImageView pic, TextView name) {
        // A null record maps to state 0. States 1, 2 and 3 map to 已到, 请假 and 迟到 with their own
        // colours; anything else, including 0, shows 未打卡 in grey.
        int state = record == null ? 0 : record.getState();
        if (state == 1) {
            attend.setText("已到");
            attend.setTextColor(getResources().getColor(R.color.title_bg));
        } else if (state == 2) {
            attend.setText("请假");
            attend.setTextColor(getResources().getColor(R.color.qingjia));
        } else if (state == 3) {
            attend.setText("迟到");
            attend.setTextColor(getResources().getColor(R.color.chidao));
        } else {
            attend.setText("未打卡");
            attend.setTextColor(getResources().getColor(R.color.text_9));
        }
        // A null time is shown as an empty string so the text never reads "null".
        time.setText(record == null || record.getTime() == null ? "" : record.getTime());
        // The photo row is shown only with a non-empty pic URL. The name is set only in that case.
        if (record == null || TextUtils.isEmpty(record.getPic())) {
            picLayout.setVisibility(View.GONE);
        } else {
            picLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(record.getPic()).into(pic);
            name.setText(record.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references ButterKnife holds for this activity.
        bind.unbind();
    }
}
