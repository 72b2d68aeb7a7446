/*
 * Stand-in for CalendarView 3.4.x (com.haibin.calendarview): CalendarView. Not the library: a plain
 * month grid (weeks from Sunday) that starts at the current month, or the nearest month of the
 * range set with setRange. Days marked by setSchemeDate get a round background in their scheme
 * colour. A click on a day inside the range selects it and calls onCalendarSelect(day, true);
 * outside it, onCalendarOutOfRange(day). "‹" / "›" turn to the month before / after within the
 * range; that, or setRange moving the shown month, calls onCalendarSelect(first day of the month,
 * false).
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final int curYear;
    private final int curMonth;
    private final LinearLayout grid;
    private int shownYear;
    private int shownMonth;
    /** Range and selection as yyyyMMdd numbers. */
    private int minDate = 0;
    private int maxDate = Integer.MAX_VALUE;
    private int selectedDate;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to LinearLayout; none of the library's XML settings, such as its
     * month view class and colours, are read here.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        shownYear = curYear;
        shownMonth = curMonth;
        selectedDate = curYear * 10000 + curMonth * 100 + today.get(java.util.Calendar.DAY_OF_MONTH);

        // The library draws no such arrow header and turns months by swiping; here only these
        // arrows turn the month.
        LinearLayout header = new LinearLayout(context);
        header.addView(cell("‹", Gravity.START | Gravity.CENTER_VERTICAL, new OnClickListener() {
            @Override
            public void onClick(View v) {
                turnMonth(-1);
            }
        }));
        header.addView(cell("›", Gravity.END | Gravity.CENTER_VERTICAL, new OnClickListener() {
            @Override
            public void onClick(View v) {
                turnMonth(1);
            }
        }));
        addView(header);
        LinearLayout week = new LinearLayout(context);
        for (String w : WEEK) week.addView(cell(w, Gravity.CENTER, null));
        addView(week);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        showMonth();
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay,
                         int maxYear, int maxYearMonth, int maxYearDay) {
        minDate = minYear * 10000 + minYearMonth * 100 + minYearDay;
        maxDate = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        int shown = shownYear * 12 + shownMonth - 1;
        int first = minYear * 12 + minYearMonth - 1;
        int last = maxYear * 12 + maxYearMonth - 1;
        int target = Math.max(first, Math.min(last, shown));
        if (target != shown) {
            showMonthAt(target);
        } else {
            showMonth();
        }
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : new HashMap<>(schemeDates);
        showMonth();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    private void turnMonth(int delta) {
        int target = shownYear * 12 + shownMonth - 1 + delta;
        int y = target / 12, m = target % 12 + 1;
        // the month must hold at least one day of the range
        if (y * 10000 + m * 100 + 31 < minDate || y * 10000 + m * 100 + 1 > maxDate) return;
        showMonthAt(target);
    }

    /** Shows the month numbered year * 12 + month - 1 and reports its first day (not a click). */
    private void showMonthAt(int monthIndex) {
        shownYear = monthIndex / 12;
        shownMonth = monthIndex % 12 + 1;
        showMonth();
        if (listener != null) listener.onCalendarSelect(day(1), false);
    }

    private Calendar day(int d) {
        Calendar c = new Calendar();
        c.setYear(shownYear);
        c.setMonth(shownMonth);
        c.setDay(d);
        Calendar scheme = schemes.get(c.toString());
        if (scheme != null) {
            c.setSchemeColor(scheme.schemeColor);
            c.setScheme(scheme.scheme);
        }
        return c;
    }

    private TextView cell(String text, int gravity, OnClickListener click) {
        TextView tv = new TextView(getContext());
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(gravity);
        tv.setText(text);
        if (click != null) tv.setOnClickListener(click);
        tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return tv;
    }

    private void showMonth() {
        grid.removeAllViews();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < 42; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            final int d = i - offset + 1;
            if (d < 1 || d > days) {
                row.addView(cell("", Gravity.CENTER, null));
                continue;
            }
            final int date = shownYear * 10000 + shownMonth * 100 + d;
            final boolean inRange = date >= minDate && date <= maxDate;
            TextView tv = cell(String.valueOf(d), Gravity.CENTER, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendar = day(d);
                    if (!inRange) {
                        if (listener != null) listener.onCalendarOutOfRange(calendar);
                        return;
                    }
                    selectedDate = date;
                    showMonth();
                    if (listener != null) listener.onCalendarSelect(calendar, true);
                }
            });
            Calendar scheme = schemes.get(day(d).toString());
            tv.setTextColor(inRange ? Color.rgb(51, 51, 51) : Color.rgb(204, 204, 204));
            if (scheme != null || date == selectedDate) {
                GradientDrawable mark = new GradientDrawable();
                mark.setShape(GradientDrawable.OVAL);
                mark.setColor(scheme != null ? scheme.schemeColor : Color.rgb(224, 224, 224));
                tv.setBackground(mark);
                if (scheme != null) tv.setTextColor(Color.WHITE);
            }
            row.addView(tv);
        }
    }
}
