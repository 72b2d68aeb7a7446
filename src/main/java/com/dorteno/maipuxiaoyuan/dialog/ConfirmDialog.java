package com.dorteno.maipuxiaoyuan.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * 确认框 (标题、内容、确定/取消)
 * TEMPORARY (contacts branch): only so that this branch builds; dialog/ConfirmDialog is written by
 * another helper with the same members, and theirs replaces this file at the merge.
 */
public class ConfirmDialog extends DialogFragment {
    private View.OnClickListener oklistener;

    public static ConfirmDialog newInstance(String title, String message) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    public ConfirmDialog setOklistener(View.OnClickListener oklistener) {
        this.oklistener = oklistener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton("确定", (d, which) -> {
                    if (oklistener != null) {
                        oklistener.onClick(null);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
