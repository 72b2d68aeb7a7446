/*
 * Dialog themed with the app's MyDialogStyle that closes when the user touches outside its window.
 */
package com.dorteno.maipuxiaoyuan.custom;

import android.app.Dialog;
import android.content.Context;

import com.dorteno.maipuxiaoyuan.R;

/**
 * 自定义对话框
 *
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context activity) {
		super(activity,R.style.MyDialogStyle);
		this.setCanceledOnTouchOutside(true);//点击窗口外部时关闭对话框
	}
}
