package com.dorteno.maipuxiaoyuan;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面: 一个 fg_fragment 容器加底部标签栏
 */
public class MainActivity extends FragmentActivity {
    /** 班级圈标签上的未读提示 */
    public View remind_circle;
    private final List<MyOnTouchListener> onTouchListeners = new ArrayList<>();

    /** 首页的手势监听 (左右滑动切换学生) */
    public interface MyOnTouchListener {
        boolean onTouch(MotionEvent ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void registerMyOnTouchListener(MyOnTouchListener listener) {
        onTouchListeners.add(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyOnTouchListener listener : onTouchListeners) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
