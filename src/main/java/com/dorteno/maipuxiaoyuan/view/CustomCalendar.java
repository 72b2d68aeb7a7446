/*
 * Draws a one-month calendar grid as a custom View and turns touches into arrow taps and day
 * selections. The constructor reads styled attributes, then initCompute measures text heights and
 * setMonth works out how the month's days fall into week rows: the number of rows and the counts
 * in the first and last rows. onMeasure derives column width and total height from those, and
 * onDraw paints the weekday header and each row. Touches go from onTouchEvent to touchFocusMove,
 * which splits the view into title, weekday and day bands, and then to touchDay, which maps a
 * point to a day number for setSelectedDay. setSelectedDay redraws the view and reports the day to
 * the listener.
 */
package com.dorteno.maipuxiaoyuan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dorteno.maipuxiaoyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomCalendar extends View {

    private String TAG = "CustomCalendar";
    /**
     * Day-of-month numbers that get a coloured ring; setLableLate replaces both lists with the
     * lists it is given.
     */
    private List<Integer> lateDays = new ArrayList<>();
    private List<Integer> leaveDays = new ArrayList<>();

    /**
     * Start of the displayed month, because it is parsed back from a "yyyy年MM月" string and so
     * loses the day and time.
     */
    private Date month;

    private float titleHeight;

    private float weekHeight;

    private float dayHeight;

    private float preHeight;

    /**
     * Height of one week row: line spacing, day text height, text spacing and pre text height, set
     * in initCompute.
     */
    private float oneHeight;


    /**
     * Left edge of the left-arrow hit area; drawMonth sets it and touchFocusMove reads it.
     */
    private int rowLStart;
    private int rowWidth;

    private int rowRStart;


    /**
     * Number of week rows, from setMonth; onMeasure multiplies it by oneHeight.
     */
    private int lineNum;

    /**
     * View width divided by 7, set in onMeasure; the drawing and touch code both use it to map
     * columns to pixels.
     */
    private int columnWidth;

    private int currentDay;
    /**
     * 0 for Sunday, the same order as WEEK_STR.
     */
    private int todayWeekIndex;
    private int dayOfMonth;

    /**
     * Column of day 1, where 0 is Sunday.
     */
    private int firstIndex;

    private int firstLineNum;

    /**
     * Days in the last row, from 1 to 7 for any real month, because setMonth only stops its loop
     * once 7 or fewer days remain.
     */
    private int lastLineNum;

    /**
     * Day number currently highlighted, or 0 when nothing is selected.
     */
    private int selectDay;

    /**
     * Last day reported through onDayClick, so a repeated tap on the same day is not reported
     * twice.
     */
    private int lastSelectDay;

    private boolean isCurrentMonth;
    private String[] WEEK_STR = {"日", "一", "二", "三", "四", "五", "六"};

    private Paint mPaint;
    private Paint bgPaint;

    private onClickListener listener;

    private PointF focusPoint = new PointF();

    /**
     * Set by setSelectedDay after a non-final touch; a final touch reports a day only while this
     * is true.
     */
    private boolean responseWhenEnd = false;

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to the default beside it when the layout doesn't set it.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomCalendar, defStyleAttr, 0);
        mBgMonth = a.getColor(R.styleable.CustomCalendar_bg_month, Color.TRANSPARENT);
        mBgWeek = a.getColor(R.styleable.CustomCalendar_bg_week, Color.TRANSPARENT);
        mBgDay = a.getColor(R.styleable.CustomCalendar_bg_day, Color.TRANSPARENT);
        mBgPre = a.getColor(R.styleable.CustomCalendar_bg_pre, Color.TRANSPARENT);
        mMonthRowL = a.getResourceId(R.styleable.CustomCalendar_month_row_l, R.drawable.custom_calendar_row_left);
        mMonthRowR = a.getResourceId(R.styleable.CustomCalendar_month_row_r, R.drawable.custom_calendar_row_right);
        mMonthRowSpac = a.getDimension(R.styleable.CustomCalendar_month_row_spac, 30);
        mTextColorMonth = a.getColor(R.styleable.CustomCalendar_textColor_month, Color.BLACK);
        mTextSizeMonth = a.getDimension(R.styleable.CustomCalendar_textSize_month, 100);
        mMonthSpac = a.getDimension(R.styleable.CustomCalendar_month_spac, 30);
        mTextColorWeek = a.getColor(R.styleable.CustomCalendar_textColor_week, Color.BLACK);
        mSelectWeekTextColor = a.getColor(R.styleable.CustomCalendar_select_week_textColor,Color.BLACK);
        mTextSizeWeek = a.getDimension(R.styleable.CustomCalendar_textSize_week, 70);

        mTextColorDay = a.getColor(R.styleable.CustomCalendar_textColor_day, Color.GRAY);
        mTextSizeDay = a.getDimension(R.styleable.CustomCalendar_textSize_day, 70);

        mTextColorPreFinish = a.getColor(R.styleable.CustomCalendar_textColor_pre_finish, Color.BLUE);
        mTextColorPreUnFinish = a.getColor(R.styleable.CustomCalendar_textColor_pre_unfinish, Color.BLUE);
        mTextColorPreNull = a.getColor(R.styleable.CustomCalendar_textColor_pre_null, Color.BLUE);
        mTextSizePre = a.getDimension(R.styleable.CustomCalendar_textSize_pre, 40);

        mSelectTextColor = a.getColor(R.styleable.CustomCalendar_selectTextColor, Color.YELLOW);
        mCurrentBg = a.getColor(R.styleable.CustomCalendar_currentBg, Color.GRAY);
        try {
            // The dash pattern comes from an integer-array resource and is converted to floats;
            // any failure, such as a missing resource, falls back to {2, 3, 2, 3}.
            int dashPathID = a.getResourceId(R.styleable.CustomCalendar_currentBg_dashPath_id, R.array.customCalendar_currentDay_bg_DashPath);
            int[] dashPaths = getResources().getIntArray(dashPathID);
            mCurrentBgDashPath = new float[dashPaths.length];
            for (int i = 0; i < dashPaths.length; i++) {
                mCurrentBgDashPath[i] = dashPaths[i];
            }
        } catch (Exception e) {
            e.printStackTrace();
            mCurrentBgDashPath = new float[]{2, 3, 2, 3};
        }
        mSelectBg = a.getColor(R.styleable.CustomCalendar_bg_selected, Color.YELLOW);
        mSelectRadius = a.getDimension(R.styleable.CustomCalendar_select_radius, 20);
        mCurrentBgStrokeWidth = a.getDimension(R.styleable.CustomCalendar_currentBg_strokeWidth,5);
        mLineSpac = a.getDimension(R.styleable.CustomCalendar_line_spac, 20);
        mTextSpac = a.getDimension(R.styleable.CustomCalendar_text_pre_spac, 20);
        a.recycle();
        // Must run after the attribute reads, because it measures text with the sizes just loaded.
        initCompute();
    }

    private int mBgMonth;
    private int mBgWeek;
    private int mBgDay;
    private int mBgPre;
    private int mMonthRowL;
    private int mMonthRowR;
    private float mMonthRowSpac;
    private int mTextColorMonth;
    private float mTextSizeMonth;
    private float mMonthSpac;
    private int mTextColorWeek;
    private int mSelectWeekTextColor;
    private float mTextSizeWeek;
    private int mTextColorDay;
    private float mTextSizeDay;
    private int mTextColorPreFinish;
    private int mTextColorPreUnFinish;
    private int mTextColorPreNull;
    private float mTextSizePre;
    private int mSelectTextColor;
    private int mCurrentBg;
    private float mCurrentBgDashPath[];
    private int mSelectBg;
    private float mCurrentBgStrokeWidth;
    private float mSelectRadius;
    private float mLineSpac;
    private float mTextSpac;

    private void initCompute() {
        mPaint = new Paint();
        bgPaint = new Paint();
        mPaint.setAntiAlias(true);
        bgPaint.setAntiAlias(true);
        /*计算月标题文字和周标题文字高度*/
        mPaint.setTextSize(mTextSizeMonth);
        // The title band is a fixed 40 pixels; the month text size set just above does not change
        // it.
        titleHeight = 40;
        mPaint.setTextSize(mTextSizeWeek);
        weekHeight = FontUtil.getFontHeight(mPaint);
        /*计算单个日期框里面日期文字和预备文字高度*/
        mPaint.setTextSize(mTextSizeDay);
        dayHeight = FontUtil.getFontHeight(mPaint);
        mPaint.setTextSize(mTextSizePre);
        preHeight = FontUtil.getFontHeight(mPaint);
        oneHeight = mLineSpac + dayHeight + mTextSpac + preHeight;

        // Starts on the month that contains today.
        setMonth(getMonthStr(new Date()));
    }

    /**
     * Recomputes the shared row layout for the month named by a "yyyy年MM月" string, and selects
     * today only when that month is the current one.
     */
    private void setMonth(String mon) {
        this.month = str2Date(mon);
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        currentDay = c.get(Calendar.DAY_OF_MONTH);
        todayWeekIndex  = c.get(Calendar.DAY_OF_WEEK) - 1;
        // Both sides are parsed from month strings, so equal times mean the same year and month.
        if (str2Date(getMonthStr(new Date())).getTime() == this.month.getTime()) {
            isCurrentMonth = true;
            selectDay = currentDay;
        } else {
            isCurrentMonth = false;
            selectDay = 0;
        }
        Log.d(TAG, "设置月份：" + this.month + "   今天" + currentDay + "号, 是否为当前月：" + isCurrentMonth);
        c.setTime(month);
        dayOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);//获得这个月一共有多少天

        firstIndex = c.get(Calendar.DAY_OF_WEEK) - 1;

        lineNum = 1;
        // Example: a 31-day month starting on Wednesday (firstIndex 3) gives firstLineNum 4 and
        // remains 27. The loop runs three times (20, 13, 6, lineNum 4), and the final step gives
        // lineNum 5 with lastLineNum 6, covering 4+7+7+7+6 = 31 days.
        firstLineNum = 7 - firstIndex;
        lastLineNum = 0;
        int remains = dayOfMonth - firstLineNum;

        // Using > 7 keeps a full final row as the last row. A 28-day month starting on Sunday
        // gives 7, 7, 7 and then lastLineNum 7 over 4 rows.
        while (remains > 7) {
            lineNum++;
            remains = remains - 7;
        }

        if (remains > 0) {
            lineNum++;
            lastLineNum = remains;
        }
        Log.i(TAG, getMonthStr(month) + "一共有" + dayOfMonth + "天,第一天的索引是：" + firstIndex + "   有" + lineNum + "行，第一行" + firstLineNum + "个，最后一行" + lastLineNum + "个");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division leaves the remainder pixels unused at the right edge.
        columnWidth = width / 7;
        // Height comes only from the row layout, so the height measure spec is ignored.
        float height = titleHeight + weekHeight + lineNum * oneHeight;
        Log.v(TAG, "标题高度：" + titleHeight + " 星期高度：" + weekHeight + " 每行高度：" + oneHeight + " 行数：" + lineNum + "  \n控件高度：" + height);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both passes place text by columnWidth, so they depend on onMeasure having run.
        drawWeek(canvas);
        drawDayAndPre(canvas);

    }

    private void drawMonth(Canvas canvas) {
        bgPaint.setColor(mBgMonth);
        canvas.drawRect(new RectF(0, 0, getWidth(), titleHeight), bgPaint);
        mPaint.setTextSize(mTextSizeMonth);
        mPaint.setColor(mTextColorMonth);
        float monthStrWidth = FontUtil.getFontlength(mPaint, getMonthStr(month));
        // Centres the month text horizontally in the view width.
        float monthStart = (getWidth() - monthStrWidth) / 2;
        canvas.drawText(getMonthStr(month), monthStart, mMonthSpac + FontUtil.getFontLeading(mPaint), mPaint);
        //绘制左边箭头
        Bitmap mMonthRowLBitmap = BitmapFactory.decodeResource(getResources(), mMonthRowL);
        int rowHeight = mMonthRowLBitmap.getHeight();
        rowWidth = mMonthRowLBitmap.getWidth();
        // The left hit area starts two spacings plus one arrow width before the text; the bitmap
        // itself is drawn one spacing in from that edge.
        rowLStart = (int) (monthStart - mMonthRowSpac * 2 - rowWidth);
        // The right arrow reuses this rowHeight, so both arrows are centred using the left
        // bitmap's height.
        canvas.drawBitmap(mMonthRowLBitmap, rowLStart + mMonthRowSpac, (titleHeight - rowHeight) / 2, new Paint());
        //绘制右边箭头
        Bitmap mMonthRowRBitmap = BitmapFactory.decodeResource(getResources(), mMonthRowR);
        // The right hit area starts where the month text ends, and its arrow is drawn one spacing
        // further right.
        rowRStart = (int) (monthStart + monthStrWidth);
        canvas.drawBitmap(mMonthRowRBitmap, rowRStart + mMonthRowSpac, (titleHeight - rowHeight) / 2, new Paint());
    }

    private void drawWeek(Canvas canvas) {
        bgPaint.setColor(mBgWeek);
        canvas.drawRect(new RectF(0, titleHeight, getWidth(), titleHeight + weekHeight), bgPaint);
        mPaint.setTextSize(mTextSizeWeek);
        for (int i = 0; i < WEEK_STR.length; i++) {
            // Today's weekday is highlighted only while the current month is shown.
            if (todayWeekIndex==i&&isCurrentMonth){
                mPaint.setColor(mSelectWeekTextColor);
            }
            else{
                mPaint.setColor(mTextColorWeek);
            }
            int weekLength = (int) FontUtil.getFontlength(mPaint, WEEK_STR[i]);
            // Centres the label in its column; with columnWidth 100 and a 30-pixel label, column i
            // starts at 100*i+35.
            int start = (columnWidth * i) + (columnWidth - weekLength) / 2;
            canvas.drawText(WEEK_STR[i], start, titleHeight + FontUtil.getFontLeading(mPaint), mPaint);
        }
    }

    private void drawDayAndPre(Canvas canvas) {
        //逐行绘制日期
        float marginTop = titleHeight + weekHeight + 20;
        for (int i = 0; i < lineNum; i++) {
            if (i == 0) {
                // The first row starts at column firstIndex with no days before it.
                drawDayAndPre(canvas, marginTop, firstLineNum, 0, firstIndex);
            } else if (i == lineNum - 1) {
                marginTop = marginTop + oneHeight;
                // Days before row i are firstLineNum + (i-1)*7. In the 31-day example, row 4 has
                // 25 days before it and draws days 26 to 31.
                drawDayAndPre(canvas, marginTop, lastLineNum, firstLineNum + (i - 1) * 7, 0);
            } else {
                marginTop = marginTop + oneHeight;
                drawDayAndPre(canvas, marginTop, 7, firstLineNum + (i - 1) * 7, 0);
            }
        }
    }


    /**
     * count is the number of cells in the row, days is how many days come before the row, and
     * startIndex is the column of its first cell.
     */
    private void drawDayAndPre(Canvas canvas, float top, int count, int days,int startIndex) {
        float bottom = mLineSpac + top + dayHeight;
        //绘制日期背景
        bgPaint.setColor(mBgDay);
        canvas.drawRect(new RectF(0, top, getWidth(), bottom), bgPaint);
        //绘制待办背景
        bgPaint.setColor(mBgPre);
        canvas.drawRect(new RectF(0, bottom, getWidth(), bottom + mTextSpac + dayHeight), bgPaint);
        //绘制日期
        mPaint.setTextSize(mTextSizeDay);
        // Leading measured at the day text size places the day number inside its band.
        float dayTextTop =  FontUtil.getFontLeading(mPaint);
        mPaint.setTextSize(mTextSizePre);
        FontUtil.getFontLeading(mPaint);
        for (int i = 0; i < count; i++) {
            int start = (startIndex+i)*columnWidth;
            int currentDay = days+ i + 1;
            mPaint.setTextSize(mTextSizeDay);

            //绘制迟到、请假标记圈
            bgPaint.setPathEffect(null);
            bgPaint.setStrokeWidth(0);
            bgPaint.setStyle(Paint.Style.FILL);
            // Late and leave rings share the same centre and radius, so when a day is in both
            // lists the leave ring is drawn over the late ring.
            if (lateDays.contains(currentDay)) {
                bgPaint.setColor(getResources().getColor(R.color.chidao));
                bgPaint.setStyle(Paint.Style.STROKE);
                bgPaint.setStrokeWidth(4);
                canvas.drawCircle(columnWidth/2 +start,mLineSpac + top+dayHeight/2,mSelectRadius-4,bgPaint);

            }
            if (leaveDays.contains(currentDay)) {
                bgPaint.setColor(getResources().getColor(R.color.qingjia));
                bgPaint.setStyle(Paint.Style.STROKE);
                bgPaint.setStrokeWidth(4);
                canvas.drawCircle(columnWidth/2 +start,mLineSpac + top+dayHeight/2,mSelectRadius-4,bgPaint);

            }


            bgPaint.setPathEffect(null);
            bgPaint.setStrokeWidth(0);
            bgPaint.setStyle(Paint.Style.FILL);
            //选中日期背景打底
            if (selectDay == currentDay) {
                mPaint.setColor(mSelectTextColor);
                bgPaint.setColor(mSelectBg);
                canvas.drawCircle(columnWidth/2 +start,mLineSpac + top+dayHeight/2,mSelectRadius,bgPaint);
            }
            else if (isCurrentMonth&&currentDay==this.currentDay){
                mPaint.setColor(getResources().getColor(R.color.title_bg));
            }
            else{
                mPaint.setColor(mTextColorDay);
            }
            int dayTextLength = (int) FontUtil.getFontlength(mPaint, "" + currentDay);
            // Centres the number text within its column.
            start = start+(columnWidth - dayTextLength) / 2;
            canvas.drawText("" + currentDay, start, mLineSpac + top + dayTextTop, mPaint);
            mPaint.setTextSize(mTextSizePre);
        }

    }

    private String getMonthStr(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(date);
    }

    /**
     * Returns null when the string doesn't match the "yyyy年MM月" pattern.
     */
    private Date str2Date(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move are passed on as non-final and up, cancel and outside as final; that flag
        // controls whether setSelectedDay may report.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                focusPoint.set(event.getX(), event.getY());
                touchFocusMove(focusPoint, false);
                break;
            case MotionEvent.ACTION_MOVE:
                focusPoint.set(event.getX(), event.getY());
                touchFocusMove(focusPoint, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                focusPoint.set(event.getX(), event.getY());
                touchFocusMove(focusPoint, true);
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public void touchFocusMove(PointF pointF, boolean over) {
        Log.e(TAG, "点击坐标：(" + pointF.x + " ，" + pointF.y + "),事件是否结束：" + over);
        // In the title band only a final event counts, and the arrow regions are tested left
        // first, then right.
        if (pointF.y <=titleHeight){
            if (over){
                if (listener != null) {
                    // The left region spans 2*mMonthRowSpac+rowWidth pixels starting at rowLStart.
                    if (pointF.x>=rowLStart&&pointF.x<rowLStart+mMonthRowSpac*2+rowWidth){
                        //点击左箭头
                        Log.w(TAG, "点击左箭头");
                        listener.onLeftRowClick();
                    }
                   else if (pointF.x>rowRStart&&pointF.x<rowRStart+mMonthRowSpac*2+rowWidth){
                        //点击右箭头
                        Log.w(TAG, "点击右箭头");
                        listener.onRightRowClick();
                    }
                   else if (pointF.x > rowLStart && pointF.x < rowRStart ){
                        //点击月显示
                   }
                }
            }
        } else if (pointF.y <= titleHeight + weekHeight) {
            //点击了星期，只记录所在列
            if (over) {
                if (listener != null) {
                    int x = (int) pointF.x / columnWidth;
                    Log.e(TAG, "列宽："+ columnWidth+"  x坐标余数：" + pointF.x / columnWidth);
                }
            }

        } else {
            touchDay(pointF, over);
        }


    }


    private void touchDay(PointF pointF, boolean over) {
        // Bottom edge of row 1; the loop moves it down one row height at a time to find the
        // 1-based row at or below y. Example: title 40, week 30, oneHeight 100 and y=200 gives row
        // 2. A point below the last row leaves inDayArea false.
        float bottom = titleHeight + weekHeight + oneHeight;
        int line = -1;
        boolean inDayArea = false;
        for (int i = 1; i <= lineNum; i++) {
            if (bottom >= pointF.y) {
                line = i;
                inDayArea = true;
                break;
            }
            bottom = bottom + oneHeight;
            line = i;
        }
        if (inDayArea) {
            // Rounds x/columnWidth up to a 1-based column: x=250 with width 100 gives 3, and x=200
            // gives 2, so a boundary belongs to the left column. x=0 gives 0, which is clamped to
            // 1.
            int c = (int) pointF.x / columnWidth;
            if ((pointF.x / columnWidth) - c > 0)
                c++;
            if (c <= 0) {
                c = 1;
            } else if (c > 7) {
                c = 7;
            }
            if (line == 1) {
                //判断是否点击到1号前的空位
                if (c <= firstIndex) {
                    Log.e(TAG, "点到开始空位了");
                    setSelectedDay(this.selectDay,true);
                } else {
                    // Example: firstIndex 3 and column 5 give day 2.
                    setSelectedDay(c - firstIndex, over);
                }
            } else if (line == lineNum) {
                if (c > lastLineNum) {
                    Log.e(TAG, "点到结尾空位了");
                    setSelectedDay(this.selectDay,true);
                } else {
                    setSelectedDay(firstLineNum + (line - 2) * 7 + c, over);
                }
            } else {
                setSelectedDay(firstLineNum + (line - 2) * 7 + c, over);
            }
        } else {
            setSelectedDay(this.selectDay,true);
        }
    }





    /**
     * Always redraws, but calls onDayClick only on a final event that follows a non-final one and
     * picks a day other than lastSelectDay. A tap on day 5 selects it on down and reports "…5日" on
     * up.
     */
    private void setSelectedDay(int day, boolean end) {
        Log.w(TAG, "选中：" + day + "  事件是否结束" + end);
        selectDay = day;
        invalidate();
        if (listener != null && end&&responseWhenEnd&&lastSelectDay!=selectDay) {
            lastSelectDay = selectDay;
            listener.onDayClick(selectDay, getMonthStr(month)+selectDay+"日");
        }
        // A non-final call enables the next final call to report; a final call disables it.
        responseWhenEnd = !end;
    }

    @Override
    public void invalidate() {
        // Also requests a layout, so onMeasure reruns and the height follows changes in lineNum.
        requestLayout();
        super.invalidate();
    }
    /**
     * Moved by monthChange, otherwise it holds the construction time.
     */
    Date currentMonth = new Date();
    /**
     * Shifts the displayed month by s months, for example -1 or +1 from the arrows. Clearing
     * lastSelectDay lets the same day number be reported again in the new month.
     */
    public void monthChange(int s) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(month);
        calendar.add(Calendar.MONTH, s);
        currentMonth = calendar.getTime();
        lastSelectDay = 0;
        setMonth(getMonthStr(calendar.getTime()));
        invalidate();
    }

    public Date getCurrentMonth() {
        return currentMonth;
    }

    public void setOnClickListener(onClickListener _listener) {
        this.listener = _listener;
    }


    /**
     * Stores the given lists themselves, not copies, and redraws with the new rings.
     */
    public void setLableLate(List<Integer> lateDays,List<Integer> leaveDays) {
        this.lateDays = lateDays;
        this.leaveDays = leaveDays;
        invalidate();
    }

    /**
     * onLeftRowClick and onRightRowClick fire from final touches in the title band; onDayClick
     * receives the day number and the month string followed by that day and 日.
     */
    public interface onClickListener {
        /**
         * 左箭头
         */
        void onLeftRowClick();

        /**
         * 右箭头
         */
        void onRightRowClick();

        /**
         * 日期点击事件
         *
         * @param date 日期
         * @param des  描述
         */
        void onDayClick(int date, String des);

    }






}
