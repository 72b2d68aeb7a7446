/*
 * A vertical picker drawn directly on a canvas. mCurrentSelected is the centred item and mMoveLen
 * is the finger offset not yet applied; onDraw places the items around the centre using both. On
 * release, the offset is rounded to whole rows, folded into mCurrentSelected through setSelected
 * and reset to 0. setData swaps the list and returns to item 0 without notifying the listener,
 * while setSelected clamps the index, redraws and always notifies, even when the index is
 * unchanged.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：上下拖动，松手停在最近的一项，选中项居中放大显示，并通知 onSelectListener
 */
public class PickerScrollView extends View {
	/**
	 * The number of rows that fit in the preferred height. onDraw draws one extra row above and
	 * one below, so partly scrolled items still appear.
	 */
	private static final int SHOWN = 5;// 可见行数

	private List<Pickers> mDataList = new ArrayList<Pickers>();
	private int mCurrentSelected;
	private float mMoveLen;// 拖动中的偏移，向下为正
	private float mLastDownY;
	/**
	 * 40 dp converted to pixels, for example 120 px at density 3.
	 */
	private final float mItemHeight;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private onSelectListener mSelectListener;

	public interface onSelectListener {
		void onSelect(Pickers pickers);
	}

	public PickerScrollView(Context context) {
		this(context, null);
	}

	public PickerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		mItemHeight = 40 * density;
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	public void setData(List<Pickers> datas) {
		// The list is used directly, not copied.
		mDataList = datas;
		mCurrentSelected = 0;
		mMoveLen = 0;
		invalidate();
	}

	/** 选中第 selected 项（超出范围取两端） */
	public void setSelected(int selected) {
		if (mDataList.isEmpty()) {
			return;
		}
		// For example, with 10 items, 12 becomes 9 and −2 becomes 0.
		mCurrentSelected = Math.max(0, Math.min(mDataList.size() - 1, selected));
		mMoveLen = 0;
		invalidate();
		if (mSelectListener != null) {
			mSelectListener.onSelect(mDataList.get(mCurrentSelected));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The preferred height is 5 × 40 dp = 200 dp, subject to the parent's measure spec.
		int height = resolveSize((int) (mItemHeight * SHOWN), heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		// With SHOWN at 5, i runs from −3 to 3.
		for (int i = -SHOWN / 2 - 1; i <= SHOWN / 2 + 1; i++) {
			int index = mCurrentSelected + i;
			if (index < 0 || index >= mDataList.size()) {
				continue;
			}
			float y = getHeight() / 2f + i * mItemHeight + mMoveLen;
			// 离中间越远字越小越淡
			float scale = Math.max(0, 1 - Math.abs(y - getHeight() / 2f) / (mItemHeight * (SHOWN / 2 + 1)));
			mPaint.setTextSize((12 + 8 * scale) * density);
			mPaint.setColor(Color.argb((int) (80 + 175 * scale), 0x33, 0x33, 0x33));
			// Shifting the baseline by half of ascent plus descent centres the text vertically on
			// y.
			canvas.drawText(mDataList.get(index).getShowConetnt(), getWidth() / 2f,
					y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastDownY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Adds only the change since the last event, because mLastDownY moves with every
			// event.
			mMoveLen += event.getY() - mLastDownY;
			mLastDownY = event.getY();
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// For example, with 40 px rows, a 50 px downward drag gives round(1.25) = 1, so the
			// previous item becomes selected.
			mMoveLen += event.getY() - mLastDownY;
			// 向上拖一行，后一项到中间
			setSelected(mCurrentSelected - Math.round(mMoveLen / mItemHeight));
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture snaps back without changing the selection.
			mMoveLen = 0;
			invalidate();
			break;
		default:
			break;
		}
		// Consumes every event so that MOVE and UP keep arriving after DOWN.
		return true;
	}
}
