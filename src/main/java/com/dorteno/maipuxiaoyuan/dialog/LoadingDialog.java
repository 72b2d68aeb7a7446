/*
 * Creates a progress dialog showing msg, styled with MyDialogStyle, that cannot be cancelled. The
 * caller owns both showing and dismissing it.
 */
package com.dorteno.maipuxiaoyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;

/**
 * 加载框 (调用者自己 show / dismiss)
 */
public class LoadingDialog {
    public static Dialog getLoadingDialog(Context context, String msg) {
        View v = View.inflate(context, R.layout.loading_dialog, null);
        ((TextView) v.findViewById(R.id.tipTextView)).setText(msg);
        Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        // The back key cannot close it, so every path that shows it must also dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(v);
        return dialog;
    }
}
