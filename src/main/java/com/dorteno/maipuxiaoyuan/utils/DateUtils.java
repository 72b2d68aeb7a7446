/*
 * Date helpers built on SimpleDateFormat and Calendar.
 */
package com.dorteno.maipuxiaoyuan.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {
    /** 按格式输出日期 */
    public static String getStringDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 某年某月 (1-12) 的最后一天 */
    public static int getMonthLastDay(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear resets every field so leftover time values can't affect the result. month - 1
        // converts 1-12 to Calendar's zero-based months, so February of a leap year gives 29.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
