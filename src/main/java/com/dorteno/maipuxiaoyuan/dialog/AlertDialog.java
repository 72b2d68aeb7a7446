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
 * 提示框: 标题 (可为空)、提示文字、确定; 确定时先调用 setOkListener 给的监听再关闭
 */
public class AlertDialog extends DialogFragment {
    private View.OnClickListener okListener;

    public static AlertDialog newInstance(String title, String msg) {
        AlertDialog dialog = new AlertDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        dialog.setArguments(args);
        return dialog;
    }

    public AlertDialog setOkListener(View.OnClickListener listener) {
        okListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_alert, container, false);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        String title = getArguments().getString("title");
        tv_title.setText(title);
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_content)).setText(getArguments().getString("msg"));
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if (okListener != null) {
                okListener.onClick(v);
            }
            dismiss();
        });
        return view;
    }
}
