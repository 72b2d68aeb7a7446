/*
 * Draws a horizontal progress bar as a rounded background rectangle covered by a rounded
 * foreground rectangle whose width is the view width times progress over max. Colors, max and
 * starting progress come from XML attributes in init. setProgress clamps values above max and
 * requests a redraw, while setMax, setForeground and setBackgroundColor only store the new value.
 */
package com.dorteno.maipuxiaoyuan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorteno.maipuxiaoyuan.R;

public class MyProgressView extends View {
	private int mBackgroundColor;
	private int mForeground;
	private Paint mPaint;
	private int mProgress = 0;
	private int mMax = 100;
	/**
	 * Corner radius in pixels, used on both axes for both rectangles.
	 */
	private int mCorner = 50;
    private int mWidth =0;
    private int mHeight=0;
    private Paint.FontMetrics fm;
	public MyProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}


	public MyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyProgressView);
		mBackgroundColor = ta.getInteger(1,Color.parseColor("#eeeeee"));
		mForeground = ta.getInteger(2, Color.rgb(20,131,214));
		mMax = ta.getInteger(4, 100);
		mProgress = ta.getInteger(3, 0);
		ta.recycle();
		// Only the upper end is clamped, so a negative progress from XML is kept as given.
		if(mProgress > mMax){
			mProgress = mMax;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(5);
		RectF rect = new RectF(0,0,getWidth(),getHeight());
		mPaint.setColor(mBackgroundColor);
		canvas.drawRoundRect(rect, mCorner, mCorner, mPaint);
		mPaint.setColor(mForeground);
		// Zero progress draws no bar, which also avoids dividing by zero when max and progress are
		// both zero. For example, with width 200, progress 30 and max 100 the bar ends at
		// 200*30/100 = 60 px, and multiplying before dividing keeps integer precision.
		if(mProgress!=0&&mMax>=mProgress){
			RectF rect2 = new RectF(0,0,getWidth() * mProgress/mMax,getHeight());
			canvas.drawRoundRect(rect2, mCorner, mCorner, mPaint);
		}
	}
	public void setMax(int max){
		mMax = max;
	}
	public void setForeground(int foreground){
		mForeground = foreground;
	}
	/**
	 * Does not call super, so the color feeds only the background rectangle drawn in onDraw, not
	 * the view's own background.
	 */
	@Override
	public void setBackgroundColor(int backgroundColor){
		mBackgroundColor = backgroundColor;
	}
	/**
	 * postInvalidate asks for a redraw and may be called from a thread other than the UI thread.
	 */
	public void setProgress(int progress){
		if(progress>mMax){
			mProgress = mMax;
		}else{
			mProgress = progress;
		}
		postInvalidate();
	}
	public int getMax(){
		return mMax;
	}
	public int getProgress(){
		return mProgress;
	}
}
