/*
 * ScrollView that, on every scroll change, passes the listener the scroll positions and whether
 * the bottom of its first child is in view.
 */
package com.dorteno.maipuxiaoyuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dorteno.maipuxiaoyuan.interfaces.ScrollBottomListener;

/**
 * 可监听滑动的 ScrollView: 每次滑动告诉监听者是否已滑到底部
 */
public class ObservableScrollView extends ScrollView {
    private ScrollBottomListener scrollBottomListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollBottomListener(ScrollBottomListener scrollBottomListener) {
        this.scrollBottomListener = scrollBottomListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Needs both a listener and a child; with no child there is nothing to compare against.
        if (scrollBottomListener != null && getChildCount() > 0) {
            // The view is at the bottom when the scroll offset plus its height reaches the child's
            // height. A child of 2000 and a view of 800 give true at y 1200 and false at y 1199.
            boolean isBottom = y + getHeight() >= getChildAt(0).getHeight();
            scrollBottomListener.onScrollBottomState(this, x, y, oldx, oldy, isBottom);
        }
    }
}
