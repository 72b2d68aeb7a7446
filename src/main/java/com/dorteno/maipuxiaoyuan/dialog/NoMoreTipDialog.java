/*
 * Builds an untitled dialog with an HTML message, a "do not show again" check box and
 * cancel/confirm buttons. Build requests the window feature, inflates the layout and fills in the
 * text. It binds both buttons so that each reads the box's state at the moment of the click and
 * passes it, with the dialog, to its listener. Neither button closes the dialog by itself, so the
 * listeners must dismiss it.
 */
package com.dorteno.maipuxiaoyuan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.dialog.interfaces.NoMoreTipDialogCancleClickListener;
import com.dorteno.maipuxiaoyuan.dialog.interfaces.NoMoreTipDialogConfirmClickListener;

/**
 * 带 "不再提示" 勾选的提示框：内容 (HTML) + 取消/确定，两个按钮都把勾选状态交给监听者 (由监听者关闭)
 */
public class NoMoreTipDialog extends Dialog {

    /**
     * Uses the platform default dialog theme, because this builder has no theme setter.
     */
    private NoMoreTipDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private String contentStr;
        private NoMoreTipDialogCancleClickListener<NoMoreTipDialog> cancleListener;
        private NoMoreTipDialogConfirmClickListener<NoMoreTipDialog> confirmListener;

        public Builder setContentStr(String contentStr) {
            this.contentStr = contentStr;
            return this;
        }

        public Builder setClickCancleListener(NoMoreTipDialogCancleClickListener<NoMoreTipDialog> listener) {
            this.cancleListener = listener;
            return this;
        }

        public Builder setClickConfirmListener(NoMoreTipDialogConfirmClickListener<NoMoreTipDialog> listener) {
            this.confirmListener = listener;
            return this;
        }

        public NoMoreTipDialog Build(Activity activity) {
            final NoMoreTipDialog dialog = new NoMoreTipDialog(activity);
            // Must come before setContentView, since the platform rejects window features
            // requested after the content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_no_more_tip);
            ((TextView) dialog.findViewById(R.id.dialog_contentTv)).setText(Html.fromHtml(contentStr));
            // Final so that the click handlers can read it. The checked state is read on each
            // click, not when the dialog is built.
            final CheckBox noMoreTip = (CheckBox) dialog.findViewById(R.id.dialog_noMoreTipCb);
            dialog.findViewById(R.id.dialog_cancelBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes this button inert, and the same holds for confirm
                    // below.
                    if (cancleListener != null) {
                        cancleListener.onDialogCancleClickListener(dialog, noMoreTip.isChecked());
                    }
                }
            });
            dialog.findViewById(R.id.dialog_confirmBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onDialogConfirmClickListener(dialog, noMoreTip.isChecked());
                    }
                }
            });
            return dialog;
        }
    }
}
