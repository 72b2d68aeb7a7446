/*
 * Grid view that swallows every move event so the grid never scrolls itself, while down and up
 * events still reach its items.
 */
package com.dorteno.maipuxiaoyuan.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class HomeGridView extends GridView{

	public HomeGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HomeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeGridView(Context context) {
		super(context);
	}
	
	// 消费滑动事件，禁止网格自身滚动
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true without calling super keeps moves away from the children and from the
		// grid's own handling.
		if(ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

}
