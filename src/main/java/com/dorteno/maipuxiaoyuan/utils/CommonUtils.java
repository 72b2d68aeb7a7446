/*
 * Small helpers: decimal formatting with BigDecimal, and a dp-to-pixel shortcut that delegates to
 * DensityUtils.
 */
package com.dorteno.maipuxiaoyuan.utils;

import android.content.Context;

import java.math.BigDecimal;

/**
 * 通用工具
 */
public class CommonUtils {
    /** 数值最多保留两位小数，去掉末尾的 0 (如 "12.50" -> "12.5"，"3.0" -> "3") */
    public static String checkPointKeepTwoDecimal(String value) {
        try {
            BigDecimal d = new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
            // Rounds half up, so "3.456" becomes "3.46". Any zero value returns "0", and input
            // that cannot be parsed, null included, comes back unchanged through the catch.
            return d.compareTo(BigDecimal.ZERO) == 0 ? "0" : d.toPlainString();
        } catch (Exception e) {
            return value;
        }
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
