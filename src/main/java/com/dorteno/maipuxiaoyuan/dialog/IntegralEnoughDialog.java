/*
 * Builds a two-button confirmation dialog whose message is parsed as HTML. The Builder collects
 * the message, the theme and a confirm listener. Build inflates the layout, fills in the text and
 * wires both buttons, and the caller still has to call show. Cancel closes the dialog itself,
 * while confirm only hands the dialog to the listener, which decides whether to dismiss it.
 */
package com.dorteno.maipuxiaoyuan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.dialog.interfaces.DialogConfirmClickListener;

/**
 * 麦粒足够时的兑换确认框：内容 (可带 html 样式) + 取消/确定，确定交给监听者 (由监听者关闭)
 */
public class IntegralEnoughDialog extends Dialog {

    /**
     * Private so that instances only come from Builder.Build, which sets up the content view and
     * the buttons.
     */
    private IntegralEnoughDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    public static class Builder {
        private String contentStr;
        /**
         * Stays 0 when setThemeResId is never called, and the platform Dialog treats 0 as its
         * default theme.
         */
        private int themeResId;
        private DialogConfirmClickListener<IntegralEnoughDialog> confirmListener;

        public Builder setContentStr(String contentStr) {
            this.contentStr = contentStr;
            return this;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setClickConfirmListener(DialogConfirmClickListener<IntegralEnoughDialog> listener) {
            this.confirmListener = listener;
            return this;
        }

        public IntegralEnoughDialog Build(Activity activity) {
            final IntegralEnoughDialog dialog = new IntegralEnoughDialog(activity, themeResId);
            // Must run before the findViewById calls below, because they find nothing until the
            // content view is set.
            dialog.setContentView(R.layout.dialog_confirm_tip);
            ((TextView) dialog.findViewById(R.id.dialog_contentTv)).setText(Html.fromHtml(contentStr));
            dialog.findViewById(R.id.dialog_cancelBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Does not dismiss. With no listener set, the button does nothing.
            dialog.findViewById(R.id.dialog_confirmBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.onDialogConfirmClickListener(dialog);
                    }
                }
            });
            return dialog;
        }
    }
}
