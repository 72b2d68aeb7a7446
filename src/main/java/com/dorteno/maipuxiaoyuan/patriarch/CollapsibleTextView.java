/*
 * A vertical layout with a description TextView above a toggle TextView. The line check runs in
 * onMeasure: while collapsed and at a new, bounded width, it measures the text with no line limit.
 * If the text wraps to more than four lines, it clamps to four and shows the toggle. Clicking the
 * toggle flips expanded and switches the limit and label; setDesc resets to collapsed and forces a
 * new check.
 */
package com.dorteno.maipuxiaoyuan.patriarch;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可收起的长文字: 超过 MAX_LINES 行时先只显示前几行, 下面的"全文"/"收起"切换展开和收起
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_LINES = 4;
    private final TextView desc;
    private final TextView toggle;
    private boolean expanded;
    /**
     * 看过是否超过 MAX_LINES 行时的宽度: 文字换过或宽度变了, 下一次测量时重新看. 不限宽的测量不算
     * (横排 LinearLayout 先以不限宽量一次, 之后才给出真正的宽度)
     */
    private int checkedWidth = -1;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        desc = new TextView(context);
        desc.setTextColor(Color.DKGRAY);
        toggle = new TextView(context);
        toggle.setTextColor(Color.parseColor("#2bb673"));
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(this);
        addView(desc);
        addView(toggle);
    }

    public void setDesc(CharSequence text, TextView.BufferType bufferType) {
        desc.setText(text, bufferType);
        expanded = false;
        // -1 never equals a measured width, so the next bounded measure always runs the check
        // again.
        checkedWidth = -1;
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        desc.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
        toggle.setText(expanded ? "收起" : "全文");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (!expanded && width != checkedWidth
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            checkedWidth = width;
            // Lifting the limit and hiding the toggle first lets this pass count the text's full
            // number of lines at this width.
            desc.setMaxLines(Integer.MAX_VALUE);
            toggle.setVisibility(GONE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Example: text wrapping to 6 lines at this width exceeds 4, so it is cut to 4 and the
            // toggle appears. Text of 3 lines leaves the toggle hidden.
            if (desc.getLineCount() > MAX_LINES) {
                desc.setMaxLines(MAX_LINES);
                toggle.setText("全文");
                toggle.setVisibility(VISIBLE);
            }
        }
        // Measures again so the final size reflects the clamped line count and the toggle's
        // visibility. When no check ran, this is the only pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
