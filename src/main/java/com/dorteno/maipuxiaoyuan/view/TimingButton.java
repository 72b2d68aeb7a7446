/*
 * Button whose start() disables it for a 60-second countdown that shows the remaining seconds,
 * then restores its label and enables it again.
 */
package com.dorteno.maipuxiaoyuan.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 验证码发送成功后开始 60 秒倒计时，期间不可点击
 */
public class TimingButton extends Button {
    public TimingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Saves the current label so that onFinish can restore it.
        final CharSequence text = getText();
        setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(text);
            }
        }.start();
    }
}
