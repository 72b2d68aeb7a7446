/*
 * Callback for a cancel action on a dialog, receiving that dialog.
 */
package com.dorteno.maipuxiaoyuan.dialog.interfaces;

import android.app.Dialog;

public interface DialogCancleClickListener<T extends Dialog> {
	void onDialogCancleClickListener(T dialog);
}
