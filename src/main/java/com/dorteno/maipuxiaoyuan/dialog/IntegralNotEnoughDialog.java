/*
 * Builds a one-button notice dialog that shows plain text. Build sets the theme and layout and
 * puts the message in as-is, with no HTML parsing. It routes the single confirm button to the
 * listener, passing the dialog itself. The caller shows the dialog and the listener dismisses it.
 */
package com.dorteno.maipuxiaoyuan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.dialog.interfaces.DialogConfirmClickListener;

/**
 * 提示框 (麦粒不足、库存不足、已售罄等)：内容 + 确定，确定交给监听者 (由监听者关闭)
 */
public class IntegralNotEnoughDialog extends Dialog {

    private IntegralNotEnoughDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    public static class Builder {
        private String contentStr;
        private int themeResId;
        /**
         * Optional. When it is null, tapping confirm leaves the dialog open, and only the back
         * key, which a platform Dialog honours by default, closes it.
         */
        private DialogConfirmClickListener<IntegralNotEnoughDialog> confirmListener;

        public Builder setContentStr(String contentStr) {
            this.contentStr = contentStr;
            return this;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setClickConfirmListener(DialogConfirmClickListener<IntegralNotEnoughDialog> listener) {
            this.confirmListener = listener;
            return this;
        }

        public IntegralNotEnoughDialog Build(Activity activity) {
            final IntegralNotEnoughDialog dialog = new IntegralNotEnoughDialog(activity, themeResId);
            // Set before the lookups below so that they find the views of dialog_tip.
            dialog.setContentView(R.layout.dialog_tip);
            ((TextView) dialog.findViewById(R.id.dialog_contentTv)).setText(contentStr);
            // Passing the dialog lets one listener implementation close whichever dialog called
            // it.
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
