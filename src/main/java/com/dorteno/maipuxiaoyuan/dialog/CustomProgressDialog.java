/*
 * Keeps at most one loading dialog in a static field. Showing a new one first closes the old one,
 * and closing always clears the field.
 */
package com.dorteno.maipuxiaoyuan.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 全局唯一的加载框
 */
public class CustomProgressDialog {
    private static Dialog dialog;

    public static void showLoading(Context context, String msg) {
        stopLoading();
        dialog = LoadingDialog.getLoadingDialog(context, msg);
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void stopLoading() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
