/*
 * List view for the student card list, paired with CardAdapter. While the adapter's mLockOnTouch
 * flag is set, down and move events close the open row and are consumed. The up event then clears
 * the flag so touches pass through normally again.
 */
package com.dorteno.maipuxiaoyuan.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorteno.maipuxiaoyuan.adapter.CardAdapter;

/**
 * “我的学生卡”的ListView
 * 
 */
public class StudentCardListView extends ListView {
    private CardAdapter mAdapter;

    public StudentCardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * 菜单被打开时，拦截ListView的触碰事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAdapter != null && mAdapter.mLockOnTouch) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
            	//按下或滑动:关闭已打开的菜单
                if (mAdapter.mScrollView != null) {
                    mAdapter.scrollView(mAdapter.mScrollView, FOCUS_LEFT);
                    // Clearing mScrollView means later moves in the same gesture are only
                    // consumed.
                    mAdapter.mScrollView = null;
                }
                // Returning true keeps these events away from the list rows and from the list's
                // own scrolling.
                return true;
                
            //抬起：解除锁定
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                mAdapter.mLockOnTouch = false;
            }
        }
        
        return super.dispatchTouchEvent(ev);
    }

    // 设置适配器
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws ClassCastException for any adapter that is not a CardAdapter.
        mAdapter = (CardAdapter) adapter;
    }
}
