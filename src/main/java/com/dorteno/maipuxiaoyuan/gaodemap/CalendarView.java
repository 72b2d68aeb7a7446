/*
 * Builds a 7-column month grid in code: one header row of weekday names and 42 day cells. month
 * always holds the first day of the shown month, and every navigation call moves it and then calls
 * fill. fill redraws the day numbers, click tags and selection highlight. A click updates
 * selectedStartDate and selectedEndDate according to selectMore, redraws the grid and reports
 * start, end and the clicked date to the listener.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 月历：一页一个月，点日期选中（单选，或 setSelectMore(true) 时先后两次点选一个范围），
 * 左右翻月返回 "yyyy-MM"
 */
public class CalendarView extends LinearLayout implements View.OnClickListener {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	private final Calendar month = Calendar.getInstance();// 显示的月份（1 号）
	/**
	 * Six rows of seven, so every month fits whatever weekday it starts on. The index is row * 7 +
	 * col.
	 */
	private final TextView[] cells = new TextView[42];
	private final SimpleDateFormat ymFormat = new SimpleDateFormat("yyyy-MM");
	private boolean selectMore;
	/**
	 * In range mode, selectedEndDate is null between the first and the second click.
	 */
	private Date selectedStartDate, selectedEndDate, downDate;
	private OnItemClickListener onItemClickListener;

	public interface OnItemClickListener {
		void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate);
	}

	public CalendarView(Context context) {
		this(context, null);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Row -1 is the weekday header, so its cells get no index and no click listener.
		for (int row = -1; row < 6; row++) {
			LinearLayout line = new LinearLayout(context);
			for (int col = 0; col < 7; col++) {
				TextView tv = new TextView(context);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(0, 12, 0, 12);
				if (row < 0) {
					tv.setText(WEEK[col]);
				} else {
					cells[row * 7 + col] = tv;
					tv.setOnClickListener(this);
				}
				// Zero width with weight 1 gives the seven columns equal widths.
				line.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		// Opens on the current month.
		setCalendarData(new Date());
	}

	/**
	 * Changing the mode does not clear an existing selection.
	 */
	public void setSelectMore(boolean selectMore) {
		this.selectMore = selectMore;
	}

	/** 显示 date 所在的月 */
	public void setCalendarData(Date date) {
		month.setTime(date);
		// The time of day of date is kept, and every cell's Date shares it, so before/after
		// comparisons between cells stay consistent.
		month.set(Calendar.DAY_OF_MONTH, 1);
		fill();
	}

	public String getYearAndmonth() {
		return ymFormat.format(month.getTime());
	}

	/**
	 * Also used for the right arrow. Both arrows keep the selection and return the new "yyyy-MM"
	 * label for a header.
	 */
	public String clickLeftMonth() {
		month.add(Calendar.MONTH, -1);
		fill();
		return getYearAndmonth();
	}

	public String clickRightMonth() {
		month.add(Calendar.MONTH, 1);
		fill();
		return getYearAndmonth();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	private void fill() {
		Calendar day = (Calendar) month.clone();
		// Steps back to the Sunday on or before the first day. If the first is a Wednesday
		// (DAY_OF_WEEK 4, with SUNDAY as 1), the grid starts 3 days earlier.
		day.add(Calendar.DAY_OF_MONTH, -(month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
		for (TextView cell : cells) {
			Date date = day.getTime();
			boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
			// 只有本月的日期可点
			cell.setTag(inMonth ? date : null);
			cell.setText(inMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
			// The range is inclusive. With no end, only the start cell is highlighted, and with no
			// start nothing is.
			boolean selected = inMonth && selectedStartDate != null && !date.before(selectedStartDate)
					&& !date.after(selectedEndDate == null ? selectedStartDate : selectedEndDate);
			cell.setBackgroundColor(selected ? Color.parseColor("#8fc31f") : Color.TRANSPARENT);
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() == null) {
			return;
		}
		downDate = (Date) v.getTag();
		// In range mode, click 1 sets the start and clears the end, click 2 sets the end, and
		// click 3 starts a new range. For example, clicking the 10th and then the 5th gives start
		// 5th and end 10th.
		if (selectMore && selectedStartDate != null && selectedEndDate == null) {
			// 第二次点击定出范围，点得比起点早则对调
			if (downDate.before(selectedStartDate)) {
				selectedEndDate = selectedStartDate;
				selectedStartDate = downDate;
			} else {
				selectedEndDate = downDate;
			}
		} else {
			selectedStartDate = downDate;
			// Single mode sets start and end to the same day, so listeners always get a non-null
			// end in that mode.
			selectedEndDate = selectMore ? null : downDate;
		}
		fill();
		if (onItemClickListener != null) {
			onItemClickListener.OnItemClick(selectedStartDate, selectedEndDate, downDate);
		}
	}
}
