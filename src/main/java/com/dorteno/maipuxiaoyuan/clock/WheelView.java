/*
 * Draws a column of numbers from a NumericWheelAdapter, centred on currentItem with its neighbours
 * above and below, and moves the selection as the finger drags. Touch handling adds the drag
 * distance to offset. Each time that distance passes half a row, it steps currentItem through
 * setCurrentItem, and it redraws with the remainder so the rows follow the finger. Lifting the
 * finger drops the remainder, which snaps the wheel to the current row, and then notifies every
 * listener, which can read getCurrentItem.
 */
package com.dorteno.maipuxiaoyuan.clock;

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
 * 滚轮选择控件 (闹钟的时、分)：上下拖动换项，松手停在最近的一项并通知滚动监听；可循环
 */
public class WheelView extends View {
    private NumericWheelAdapter adapter;
    private boolean cyclic;
    private int visibleItems = 5;
    private int currentItem;
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    // 拖动中当前项偏离中线的距离
    private float offset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter != null && adapter.getItemsCount() > 0) {
            int count = adapter.getItemsCount();
            // Wraps or clamps the index into range. With 24 items, a cyclic wheel maps 24 to 0 and
            // -1 to 23, while a non-cyclic one maps them to 23 and 0. Without an adapter or items,
            // the value is stored unchanged.
            index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
        }
        currentItem = index;
        invalidate();
    }

    private int itemHeight() {
        // A row is twice the text size, so 20sp text gives 40sp rows.
        return (int) (paint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly visibleItems rows in height and room for four digits in width, and
        // leaves the final size to the parent's spec.
        int height = resolveSize(itemHeight() * visibleItems, heightMeasureSpec);
        int width = resolveSize((int) paint.measureText("0000"), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        float center = getHeight() / 2f;
        // Draws one extra row beyond each edge, so for five visible items i runs from -3 to 3. A
        // row sliding in during a drag is then already painted.
        for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent moves the baseline so the glyphs sit centred
            // on the row's line.
            float y = center + i * itemHeight() + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for DOWN is what makes the later MOVE and UP events reach this
                // view.
                lastY = event.getY();
                offset = 0;
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example with 40px rows: dragging up 25px gives offset -25, which passes -20, so
                // the next item is chosen and offset becomes 15, keeping the text under the
                // finger.
                offset += event.getY() - lastY;
                lastY = event.getY();
                // 往上拖出半项换下一项，往下拖换上一项；不循环时到头为止
                while (offset <= -itemHeight() / 2f && (cyclic || currentItem < adapter.getItemsCount() - 1)) {
                    setCurrentItem(currentItem + 1);
                    offset += itemHeight();
                }
                while (offset >= itemHeight() / 2f && (cyclic || currentItem > 0)) {
                    setCurrentItem(currentItem - 1);
                    offset -= itemHeight();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the leftover offset settles the wheel on the current item, without
                // animation.
                offset = 0;
                invalidate();
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
