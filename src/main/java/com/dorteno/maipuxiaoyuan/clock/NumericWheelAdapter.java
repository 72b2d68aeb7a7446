/*
 * Gives the wheel a fixed run of integers and their labels, mapping a zero-based row index to a
 * number by its distance from the minimum.
 */
package com.dorteno.maipuxiaoyuan.clock;

import android.content.Context;

/**
 * 数字滚轮的数据：minValue..maxValue，按 format 显示 (如 "%02d")；第 index 项是 minValue + index
 */
public class NumericWheelAdapter {
    private Context context;
    private int minValue;
    private int maxValue;
    private String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        // The range includes both ends, so 0..59 gives 60 items.
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        // Example: minValue 1, index 4 and "%02d" give "05".
        return String.format(format, minValue + index);
    }
}
