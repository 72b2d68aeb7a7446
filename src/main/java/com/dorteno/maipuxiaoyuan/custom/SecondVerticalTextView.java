/*
 * Lays out a TextView sideways and paints its text a quarter turn counter-clockwise, so it reads
 * from bottom to top.
 */
package com.dorteno.maipuxiaoyuan.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 竖排的文字 (健康卡的身高)：普通 TextView 逆时针转 90 度显示，宽高互换
 */
public class SecondVerticalTextView extends TextView {

    public SecondVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with the specs swapped lays the text out along the view's height. The results
        // are then swapped back to give the on-screen size.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout draws with this paint, so the current text colour must be set on it first.
        getPaint().setColor(getCurrentTextColor());
        canvas.save();
        canvas.translate(0, getHeight());
        // Moving the origin to the bottom-left before rotating keeps the turned text inside the
        // view.
        canvas.rotate(-90);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        if (getLayout() != null) {
            getLayout().draw(canvas);
        }
        canvas.restore();
    }
}
