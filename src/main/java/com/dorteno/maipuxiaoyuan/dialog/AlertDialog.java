/*
 * Reuses ConfirmDialog's arguments and button wiring with a layout that has only an OK button.
 */
package com.dorteno.maipuxiaoyuan.dialog;

import android.view.View;

import com.dorteno.maipuxiaoyuan.R;

/**
 * 提示框: 标题 (可为空)、提示文字、确定; 确定时先调用 setOkListener 给的监听再关闭
 */
public class AlertDialog extends ConfirmDialog {

    public static AlertDialog newInstance(String title, String msg) {
        return withText(new AlertDialog(), title, msg);
    }

    public AlertDialog setOkListener(View.OnClickListener listener) {
        setOklistener(listener);
        return this;
    }

    @Override
    int layout() {
        // This layout has no cancel button, which ConfirmDialog's null check allows.
        return R.layout.dialog_alert;
    }
}
