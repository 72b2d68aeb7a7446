/*
 * Receives a scroll view's new and old offsets and whether it sits at the bottom.
 */
package com.dorteno.maipuxiaoyuan.interfaces;

import com.dorteno.maipuxiaoyuan.view.ObservableScrollView;

public interface ScrollBottomListener {

    void onScrollBottomState(ObservableScrollView scrollView, int x, int y,
                             int oldx, int oldy, boolean isBottom);

}
