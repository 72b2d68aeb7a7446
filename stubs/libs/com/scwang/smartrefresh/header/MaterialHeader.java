/*
 * Stand-in for SmartRefreshLayout 1.0.5: header.MaterialHeader. Not the library: an empty view from
 * XML inside a SmartRefreshLayout (which sets it aside; its own spinner is the header); its colours
 * are handed on to that spinner.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

public class MaterialHeader extends View {
    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        // Colours set with no SwipeRefreshLayout parent are lost; the library keeps them itself.
        if (getParent() instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) getParent()).setColorSchemeColors(colors);
        }
        return this;
    }
}
