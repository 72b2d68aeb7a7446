/*
 * Draws a light-gray dashed line along the bottom of each visible RecyclerView item except the
 * last. The line is drawn on top of the items and kept within the list's left and right padding.
 */
package com.dorteno.maipuxiaoyuan.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的虚线分隔
 */
public class DashlineItemDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashlineItemDivider() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(2);
        // Dashes are 8 px drawn and 6 px skipped, with a stroke 2 px wide.
        paint.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Stopping one short of the child count leaves no line under the last visible child. No
        // item offsets are added, so each line lies on the child's bottom edge.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            float y = child.getBottom();
            c.drawLine(parent.getPaddingLeft(), y, parent.getWidth() - parent.getPaddingRight(), y, paint);
        }
    }
}
