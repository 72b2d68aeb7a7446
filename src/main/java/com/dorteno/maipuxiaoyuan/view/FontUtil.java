/*
 * Measures text with the paint's current size: its width, the height of a line and the distance
 * from the top of a line to its baseline.
 */
package com.dorteno.maipuxiaoyuan.view;

import android.graphics.Paint;

/**
 * 按画笔当前的字号量文字: 宽度、行高、从行顶到基线的距离
 */
public class FontUtil {
    /** 文字的宽度 */
    public static float getFontlength(Paint paint, String str) {
        return paint.measureText(str);
    }

    /** 一行文字的高度 */
    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so ascent -30 and descent 8 give a height of 38.
        return fm.descent - fm.ascent;
    }

    /** 从行顶到基线的距离 (drawText 的 y 为行顶加上它) */
    public static float getFontLeading(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // With leading 0 and ascent -30 this gives 30, the offset from the line top to the
        // baseline.
        return fm.leading - fm.ascent;
    }
}
