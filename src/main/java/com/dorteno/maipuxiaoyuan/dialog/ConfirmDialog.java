/*
 * Shows a title and message passed in the fragment arguments, with OK and an optional cancel
 * button wired in onCreateView. Subclasses change only the layout, through layout(). OK runs the
 * stored listener and then dismisses.
 */
package com.dorteno.maipuxiaoyuan.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dorteno.maipuxiaoyuan.R;

/**
 * 确认框: 标题 (可为空)、提示文字、取消 / 确定; 确定时先调用 setOklistener 给的监听再关闭
 */
public class ConfirmDialog extends DialogFragment {
    /**
     * This lives only in a field, not in the arguments, so a dialog the system recreates has no OK
     * listener.
     */
    private View.OnClickListener okListener;

    public static ConfirmDialog newInstance(String title, String msg) {
        return withText(new ConfirmDialog(), title, msg);
    }

    /**
     * Generic so each subclass gets its own type back. The texts go into the arguments bundle,
     * which the fragment keeps across recreation.
     */
    static <T extends ConfirmDialog> T withText(T dialog, String title, String msg) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        dialog.setArguments(args);
        return dialog;
    }

    public ConfirmDialog setOklistener(View.OnClickListener listener) {
        okListener = listener;
        return this;
    }

    /** 布局: 有取消键 */
    int layout() {
        return R.layout.dialog_confirm;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is removed before the content view is built, because window features must
        // be requested first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(layout(), container, false);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        String title = getArguments().getString("title");
        tv_title.setText(title);
        // A null or empty title hides the title view rather than leaving a blank line.
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_content)).setText(getArguments().getString("msg"));
        View cancel = view.findViewById(R.id.btn_cancel);
        // Only layouts that include a cancel button get one wired.
        if (cancel != null) {
            cancel.setOnClickListener(v -> dismiss());
        }
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if (okListener != null) {
                okListener.onClick(v);
            }
            dismiss();
        });
        return view;
    }
}
