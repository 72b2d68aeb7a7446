/*
 * Cancel callback receiving the dialog and the state of a noMoretTip flag.
 */
package com.dorteno.maipuxiaoyuan.dialog.interfaces;

import android.app.Dialog;

public interface NoMoreTipDialogCancleClickListener<T extends Dialog> {
	public void onDialogCancleClickListener(T dialog, boolean noMoretTip);
}
