/*
 * Base screen for the app's activities. onCreate stores the activity as context and opens the
 * private "config" preferences. The helpers cover switching screens, hiding the keyboard, a
 * reusable progress dialog and a data-state panel. initStateView must run after setContentView and
 * before setErrorState, dataInitError or connectError, because those use the three view fields it
 * fills. connectError makes a tap on the panel call onReloadData, which subclasses override; the
 * base version does nothing.
 */
package com.dorteno.maipuxiaoyuan.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.interfaces.IInitData;

/**
 * 界面基类: context、"config" 配置 (与 SPUtils 同一个文件)、跳转、软键盘、加载框和数据状态视图
 */
public class BaseActivity extends FragmentActivity implements IInitData {
    protected Context context;
    protected SharedPreferences sp;
    private ProgressDialog dialog;
    private LinearLayout mDataStateIld;
    private ImageView mDataStateIv;
    private TextView mDataStateTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // sp stays null until this line runs, so subclasses can only use it after calling
        // super.onCreate.
        sp = getSharedPreferences("config", MODE_PRIVATE);
    }

    /**
     * 跳转Activity并关闭当前界面
     */
    public void goToNextActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
        // finish removes this screen from the back stack, so Back from the new screen does not
        // return here.
        finish();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard with no conditions; the view only supplies the window
            // token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示加载框
     */
    public void ShowDialog(String msg) {
        // The dialog is created once and then reused, so later calls only change the message.
        // Touches outside it do not dismiss it.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(msg);
        dialog.show();
    }

    public void dismissDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 数据状态视图 (布局中须有 dataStateIld、dataStateIv、dataStateTv)，在 setContentView 之后调用
     */
    public void initStateView() {
        mDataStateIld = (LinearLayout) findViewById(R.id.dataStateIld);
        mDataStateIv = (ImageView) findViewById(R.id.dataStateIv);
        mDataStateTv = (TextView) findViewById(R.id.dataStateTv);
    }

    public void setErrorState(int pic, String msgDetail) {
        // The panel is filled only while it is GONE, so a second error while it is visible keeps
        // the first picture and text.
        if (mDataStateIld.getVisibility() == View.GONE) {
            mDataStateIld.setVisibility(View.VISIBLE);
            mDataStateIv.setImageResource(pic);
            mDataStateTv.setText(msgDetail);
        }
    }

    public void dataInitError() {
        setErrorState(R.drawable.load_failure_bg, "数据加载失败");
    }

    /**
     * 链接超时，点击重试
     */
    public void connectError() {
        // The GONE check also stops the retry listener from being set again while the panel is
        // already showing.
        if (mDataStateIld.getVisibility() == View.GONE) {
            setErrorState(R.drawable.busy_system_bg, "网络不给力，点击屏幕重试");
            mDataStateIld.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel is hidden after the reload is requested, so a later connectError
                    // finds it GONE and can show it again.
                    onReloadData();
                    mDataStateIld.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onReloadData() {
    }
}
