/*
 * Callback for a confirm action on a dialog, receiving that dialog.
 */
package com.dorteno.maipuxiaoyuan.dialog.interfaces;

import android.app.Dialog;

public interface DialogConfirmClickListener<T extends Dialog> {
	void onDialogConfirmClickListener(T dialog);
}
