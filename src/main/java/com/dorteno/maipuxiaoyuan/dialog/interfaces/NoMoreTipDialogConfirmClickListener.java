/*
 * Confirm callback receiving the dialog and the state of a noMoretTip flag.
 */
package com.dorteno.maipuxiaoyuan.dialog.interfaces;

import android.app.Dialog;

public interface NoMoreTipDialogConfirmClickListener<T extends Dialog> {
	public void onDialogConfirmClickListener(T dialog, boolean noMoretTip);
}
