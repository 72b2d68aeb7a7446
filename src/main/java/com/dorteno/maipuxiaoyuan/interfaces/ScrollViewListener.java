package com.dorteno.maipuxiaoyuan.interfaces;

import com.dorteno.maipuxiaoyuan.view.ObservableScrollView;

/**
 * Receives every scroll position change of an ObservableScrollView, with the current and previous
 * offsets.
 */
public interface ScrollViewListener {
    /*
         * x 当前滑动的x坐标
         * y 当前滑动的y坐标
         * oldx 上次滑动
         * oldy 上次滑动的y坐标
    */
    void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                         int oldx, int oldy);
}
