/*
 * Callbacks a WheelView fires when a drag starts and when it ends.
 */
package com.dorteno.maipuxiaoyuan.clock;

/**
 * 滚轮滚动监听：开始拖动、停下时
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
