/*
 * Button that keeps the click for itself. It calls the listener passed to setOnClickListener, then
 * disables itself and counts down lenght milliseconds, showing the remaining seconds followed by
 * textAfter. When the countdown ends it is enabled again and shows textBefore.
 */
package com.dorteno.maipuxiaoyuan.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 获取验证码按钮: 点击后倒计时，期间不可点击
 */
public class TimeButton extends Button implements View.OnClickListener {
    private String textAfter = "秒后重新获取";
    private String textBefore = "点击获取验证码";
    private long lenght = 60 * 1000;
    private OnClickListener listener;

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself as the real listener; the overridden setOnClickListener below only
        // stores the caller's listener, so outside code cannot replace the countdown.
        super.setOnClickListener(this);
    }

    public TimeButton setTextAfter(String text) {
        textAfter = text;
        return this;
    }

    /**
     * Also shows the text at once, not only after a countdown ends.
     */
    public TimeButton setTextBefore(String text) {
        textBefore = text;
        setText(text);
        return this;
    }

    public TimeButton setLenght(long lenght) {
        this.lenght = lenght;
        return this;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        listener = l;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        // Being disabled blocks further clicks until onFinish. With the default 60000 ms, a tick
        // arrives about once a second and shows text such as "59秒后重新获取".
        setEnabled(false);
        new CountDownTimer(lenght, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(millisUntilFinished / 1000 + textAfter);
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(textBefore);
            }
        }.start();
    }
}
