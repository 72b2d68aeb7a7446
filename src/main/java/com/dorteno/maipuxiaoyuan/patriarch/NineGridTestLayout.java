/*
 * Places up to nine images in a grid of three equal square columns, separated by a density-scaled
 * gap. setUrlList rebuilds the child ImageViews and starts loading each address with Glide.
 * onMeasure and onLayout both derive the cell side from the width through cell, so the measured
 * and laid-out sizes agree.
 */
package com.dorteno.maipuxiaoyuan.patriarch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 九宫格图片: 最多 9 张, 每行 3 张的正方形格子, 按给出的地址加载
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX = 9;
    private static final int COLUMNS = 3;
    private final int gap;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four dp in pixels; at density 3 this is 12 px.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 换成这组图片 (超过 9 张的不显示)
     */
    public void setUrlList(List<String> urlList) {
        // Old images are removed first, so each call replaces the grid rather than appending to
        // it.
        removeAllViews();
        for (int i = 0; i < urlList.size() && i < MAX; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image);
            Glide.with(getContext()).load(urlList.get(i)).into(image);
        }
        requestLayout();
    }

    private int cell(int width) {
        // Example: width 1000, no padding and a 12 px gap give (1000 - 24) / 3 = 325 px per cell.
        // Widths too small for the gaps give 0 instead of a negative size.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cell(width);
        // Ceiling division: 7 children give (7 + 2) / 3 = 3 rows; 0 children give 0.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Three rows of 325 with a 12 px gap give 975 + 24 = 999. An empty grid has zero content
        // height, and only the width of the incoming spec is used.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cell(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i goes to column i % 3 and row i / 3, so child 4 sits in the middle of the
            // second row.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
