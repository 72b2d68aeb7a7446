/*
 * Shows one tribute record as a dialog-style screen: the teacher's name, the message, the
 * student's name and the creation time. The record arrives as a Serializable extra under the key
 * "bean" and is read once in initView. The status bar is made transparent before the content is
 * set, so the layout can draw beneath it. Tapping the close view finishes the screen.
 */
package com.dorteno.maipuxiaoyuan.mall;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.activity.BaseActivity;
import com.dorteno.maipuxiaoyuan.javabean.TributeRecordListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 献礼记录dialog
 */
public class GiftRecordDialogActivity extends BaseActivity {

    @BindView(R.id.giftRecordDia_closeV)
    View mCloseV;
    @BindView(R.id.giftRecordDia_toNameTv)
    TextView mToNameTv;
    @BindView(R.id.giftRecordDia_contentTv)
    TextView mContentTv;
    @BindView(R.id.giftRecordDia_fromNameTv)
    TextView mFromNameTv;
    @BindView(R.id.giftRecordDia_dateTv)
    TextView mDateTv;
    private TributeRecordListBean.DataBean.TributeRecordBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();
        setContentView(R.layout.activity_gift_record_dialog);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor() {
        // The transparent status bar calls need API 21; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //清除绘制系统栏背景的标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置透明状态栏,这样才能让 ContentView 向上
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBean = (TributeRecordListBean.DataBean.TributeRecordBean) bundle.getSerializable("bean");
        }
        mToNameTv.setText(mBean.getTeacherName());
        // Messages longer than 50 characters are cut to their first 50 plus "...". For example, a
        // 60-character message shows 50 characters and the ellipsis. The leading spaces indent the
        // first line.
        String content = "         " + (mBean.getContent().length() > 50 ? mBean.getContent().substring(0, 50) + "..." : mBean.getContent());
        mContentTv.setText(content);
        mFromNameTv.setText(mBean.getStudentName());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // createTime is a string of epoch milliseconds. It is parsed into a Date and shown as
        // year/month/day hours:minutes in the device's default time zone.
        mDateTv.setText(format.format(new Date(Long.parseLong(mBean.getCreateTime()))));
    }

    /**
     * Bound to the close view; finishing returns to the previous screen.
     */
    @OnClick(R.id.giftRecordDia_closeV)
    public void onViewClicked() {
        finish();
    }
}
