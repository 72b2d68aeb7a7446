/*
 * Callback for a share confirm on a dialog, receiving the dialog and a bitmap.
 */
package com.dorteno.maipuxiaoyuan.dialog.interfaces;

import android.app.Dialog;
import android.graphics.Bitmap;

public interface DialogShareConfirmClickListener<T extends Dialog> {
	void onDialogShareConfirmClickListener(T dialog, Bitmap bm);
}
