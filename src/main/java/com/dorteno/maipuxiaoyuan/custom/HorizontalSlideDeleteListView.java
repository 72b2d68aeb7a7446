/*
 * List view paired with HorizontalSlideAdapter. While the adapter's mLockOnTouch flag is set, a
 * down or move event closes the open row and is consumed, and the following up event clears the
 * flag.
 */
package com.dorteno.maipuxiaoyuan.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorteno.maipuxiaoyuan.adapter.HorizontalSlideAdapter;

public class HorizontalSlideDeleteListView extends ListView {
    private HorizontalSlideAdapter mAdapter;

    public HorizontalSlideDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * 菜单被打开时，拦截ListView其他地方的触碰事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAdapter != null && mAdapter.mLockOnTouch) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
                if (mAdapter.mScrollView != null) {
                    mAdapter.scrollView(mAdapter.mScrollView, FOCUS_LEFT);
                    // Clearing mScrollView means later moves in the same gesture are only
                    // consumed.
                    mAdapter.mScrollView = null;
                }
                return true;
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                mAdapter.mLockOnTouch = false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any adapter that is not a HorizontalSlideAdapter throws ClassCastException here.
        mAdapter = (HorizontalSlideAdapter) adapter;
    }
}
