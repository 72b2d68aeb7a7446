/*
 * Paints a column of index entries, one equal row each, and turns a finger's vertical position
 * into one of them. dispatchTouchEvent maps a touch to a row and reports each newly entered row to
 * the listener and the text box. It keeps that row in choose so onDraw can highlight it, and
 * lifting or cancelling clears both.
 */
package com.dorteno.maipuxiaoyuan.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧的字母栏：班级群 (班)、老师 (师) 和家长的拼音首字母。
 * 手指按到哪个字就回调哪个字，并在 textView 里放大显示。
 */
public class SideBar2 extends View {
    private static final String[] b = {"班", "师", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 means no row is touched and nothing is highlighted.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar2(Context context) {
        super(context);
    }

    /**
     * 显示当前字母的文字框
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Integer division, so leftover pixels stay unused below the last row.
        int singleHeight = getHeight() / b.length;
        paint.setAntiAlias(true);
        // Text takes 80 percent of the smaller of row height and width, so it fits both ways.
        paint.setTextSize(Math.min(singleHeight, width) * 0.8f);
        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#2bb673") : Color.parseColor("#666666"));
            float xPos = width / 2 - paint.measureText(b[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(b[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // The row comes from the fraction of the height. A 560px bar touched at y=45 gives
        // 45/560*28 = 2.25, which is row 2, the first letter.
        final int c = (int) (event.getY() / getHeight() * b.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (c != choose && c >= 0 && c < b.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(b[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
        }
        invalidate();
        // Returning true for every event, DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
