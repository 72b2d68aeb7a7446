/*
 * A LinearLayout that finds its handle and content children by the ids given in XML and starts
 * with the content gone. When the handle is tapped, it slides the content in or out along the axis
 * chosen by app:direction. animateOpen and animateClose both go through slide, which places the
 * content at the start offset and animates its translation to the end offset. mExpanded changes
 * and the listeners fire only in the animation's end action, so isOpened keeps its old value
 * during the slide.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorteno.maipuxiaoyuan.R;

/**
 * 抽屉：把手 (app:handle) 和内容 (app:content) 两个子 View（把手放在内容滑出的一侧），内容按
 * app:direction 的方向滑出/收起，点把手切换。打开/关闭在动画结束时生效并通知监听
 */
public class MultiDirectionSlidingDrawer extends LinearLayout {
	// app:direction 的取值
	private static final int ORIENTATION_TTB = 0;// 从上往下拉出
	/**
	 * Pulled out from bottom to top. This is the default when app:direction is absent.
	 */
	private static final int ORIENTATION_BTT = 1;
	/**
	 * Values up to ORIENTATION_BTT make the layout vertical, and ORIENTATION_LTR makes it
	 * horizontal.
	 */
	private static final int ORIENTATION_LTR = 2;
	/**
	 * Slide time in milliseconds.
	 */
	private static final int DURATION = 300;

	private final int mHandleId;
	private final int mContentId;
	private final int mDirection;
	private View mHandle;
	private View mContent;
	private boolean mExpanded;
	private OnDrawerOpenListener mOnDrawerOpenListener;
	private OnDrawerCloseListener mOnDrawerCloseListener;

	public interface OnDrawerOpenListener {
		void onDrawerOpened();
	}

	public interface OnDrawerCloseListener {
		void onDrawerClosed();
	}

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer);
		mHandleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, 0);
		mContentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, 0);
		mDirection = a.getInt(R.styleable.MultiDirectionSlidingDrawer_direction, ORIENTATION_BTT);
		a.recycle();
		setOrientation(mDirection <= ORIENTATION_BTT ? VERTICAL : HORIZONTAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after inflation, when the children exist. Both ids must resolve to views inside
		// this layout.
		mHandle = findViewById(mHandleId);
		mContent = findViewById(mContentId);
		// Starts closed, matching the initial false of mExpanded.
		mContent.setVisibility(GONE);
		mHandle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mExpanded) {
					animateClose();
				} else {
					animateOpen();
				}
			}
		});
	}

	public boolean isOpened() {
		return mExpanded;
	}

	public void animateOpen() {
		// Made visible before sliding so that the animation can be seen. Closing hides the content
		// again only after the slide ends.
		mContent.setVisibility(VISIBLE);
		slide(mContent, hiddenOffset(), 0, true);
	}

	public void animateClose() {
		slide(mContent, 0, hiddenOffset(), false);
	}

	/** 收起时内容移出的距离（还没量过尺寸时用屏幕大小） */
	private float hiddenOffset() {
		boolean vertical = mDirection <= ORIENTATION_BTT;
		// For example, content 300 px tall with direction BTT gives an offset of 300, so opening
		// slides the content up from 300 px below its place to 0.
		float size = vertical ? mContent.getHeight() : mContent.getWidth();
		// Content that has never been laid out, because it is still GONE, measures 0, so the
		// screen size is used to make sure it starts off screen.
		if (size == 0) {
			size = vertical ? getResources().getDisplayMetrics().heightPixels
					: getResources().getDisplayMetrics().widthPixels;
		}
		// TTB and LTR hide the content toward the top or the left (a negative offset), and BTT
		// hides it toward the bottom (a positive one).
		return mDirection == ORIENTATION_TTB || mDirection == ORIENTATION_LTR ? -size : size;
	}

	private void slide(final View view, float from, float to, final boolean open) {
		boolean vertical = mDirection <= ORIENTATION_BTT;
		if (vertical) {
			// A tap during a running slide makes the content jump to this start offset before the
			// new animation begins.
			view.setTranslationY(from);
		} else {
			view.setTranslationX(from);
		}
		// 新的动画取消旧的，旧的结束动作不再执行
		(vertical ? view.animate().translationY(to) : view.animate().translationX(to)).setDuration(DURATION)
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						// This is where the open state actually flips. It fires only for an
						// animation that is allowed to finish.
						mExpanded = open;
						if (open) {
							if (mOnDrawerOpenListener != null) {
								mOnDrawerOpenListener.onDrawerOpened();
							}
						} else {
							view.setVisibility(GONE);
							if (mOnDrawerCloseListener != null) {
								mOnDrawerCloseListener.onDrawerClosed();
							}
						}
					}
				});
	}

	public void setOnDrawerOpenListener(OnDrawerOpenListener onDrawerOpenListener) {
		mOnDrawerOpenListener = onDrawerOpenListener;
	}

	public void setOnDrawerCloseListener(OnDrawerCloseListener onDrawerCloseListener) {
		mOnDrawerCloseListener = onDrawerCloseListener;
	}
}
