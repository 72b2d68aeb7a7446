/*
 * Stand-in for MPAndroidChart 3.0.x: charts.LineChart. Not the library: a plain view that draws the
 * entries of its LineData in onDraw (lines in the data set's mode, optional fill, circles, value
 * texts from the data set's formatter) over the axes' ranges, with axis lines, labels and grid
 * lines; with no data, or no entries, it shows the no-data text. No touch, drag, highlight or
 * marker display, legend or description; animateX/animateY draw at once.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean touchEnabled = true;
    private MarkerView marker;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** Removes all data sets; the (now empty) data stays set, so the no-data text shows. */
    public void clearValues() {
        if (data != null) {
            data.getDataSets().clear();
        }
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    private float dp(float v) {
        return v * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getValues()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        if (xMin > xMax) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(dp(12));
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        if (!axisLeft.isAxisMinCustom() || !axisLeft.isAxisMaxCustom()) {
            float pad = yMax > yMin ? (yMax - yMin) * 0.1f : 1f;
            yMin -= pad;
            yMax += pad;
        }
        if (xAxis.isAxisMinCustom()) xMin = xAxis.getAxisMinimum();
        if (xAxis.isAxisMaxCustom()) xMax = xAxis.getAxisMaximum();
        // Only the left axis's custom minimum and maximum set the value range, and the right axis
        // draws its ticks over that same range; in the library the right axis has its own range,
        // so setAxisMinimum or setAxisMaximum on getAxisRight has no effect here.
        if (axisLeft.isAxisMinCustom()) yMin = axisLeft.getAxisMinimum();
        if (axisLeft.isAxisMaxCustom()) yMax = axisLeft.getAxisMaximum();
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;

        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        float xLabelHeight = labelsShown(xAxis) ? dp(xAxis.getTextSize()) + dp(4) : 0;
        float yLabelWidth = 0;
        if (labelsShown(axisLeft)) {
            paint.setTextSize(dp(axisLeft.getTextSize()));
            yLabelWidth = paint.measureText(label(axisLeft, yMax)) + dp(6);
        }
        RectF c = new RectF(getPaddingLeft() + dp(8) + yLabelWidth, getPaddingTop() + dp(16),
                getWidth() - getPaddingRight() - dp(8), getHeight() - getPaddingBottom() - dp(8));
        if (xTop) c.top += xLabelHeight; else c.bottom -= xLabelHeight;
        if (c.width() <= 0 || c.height() <= 0) return;

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, paint);
        }
        drawAxes(canvas, c, xTop, xMin, xMax, yMin, yMax);

        canvas.save();
        canvas.clipRect(c.left - dp(6), c.top - dp(16), c.right + dp(6), c.bottom);
        List<LineDataSet> sets = data.getDataSets();
        for (int d = 0; d < sets.size(); d++) {
            drawDataSet(canvas, c, sets.get(d), d, xMin, xMax, yMin, yMax);
        }
        canvas.restore();

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.BLACK);
            canvas.drawRect(c, paint);
        }
    }

    private boolean labelsShown(AxisBase axis) {
        return axis.isEnabled() && axis.getTextSize() > 0;
    }

    private String label(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) return axis.getValueFormatter().getFormattedValue(value, axis);
        return value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
    }

    /** A round step (1, 2 or 5 times a power of ten) near range / 5, not below the granularity. */
    private static float step(float range, float granularity) {
        double raw = range / 5.0;
        double p = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / p;
        double s = (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * p;
        return (float) Math.max(s, granularity);
    }

    private void drawAxes(Canvas canvas, RectF c, boolean xTop, float xMin, float xMax, float yMin, float yMax) {
        YAxis[] ys = {axisLeft, axisRight};
        for (YAxis y : ys) {
            if (!y.isEnabled()) continue;
            boolean left = y == axisLeft;
            float s = step(yMax - yMin, y.getGranularity());
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(y.getTextSize()));
            paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (double v = Math.ceil(yMin / s) * s; v <= yMax + s / 1000; v += s) {
                float py = c.bottom - (float) (v - yMin) / (yMax - yMin) * c.height();
                if (y.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    paint.setStrokeWidth(dp(0.5f));
                    canvas.drawLine(c.left, py, c.right, py, paint);
                }
                if (labelsShown(y)) {
                    paint.setColor(y.getTextColor());
                    canvas.drawText(label(y, (float) v), left ? c.left - dp(4) : c.right + dp(4),
                            py + paint.getTextSize() / 3, paint);
                }
            }
            paint.setColor(y.getAxisLineColor());
            paint.setStrokeWidth(dp(y.getAxisLineWidth()));
            float ax = left ? c.left : c.right;
            canvas.drawLine(ax, c.top, ax, c.bottom, paint);
        }
        if (!xAxis.isEnabled()) return;
        float s = step(xMax - xMin, xAxis.getGranularity());
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (double v = Math.ceil(xMin / s) * s; v <= xMax + s / 1000; v += s) {
            float px = c.left + (float) (v - xMin) / (xMax - xMin) * c.width();
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(px, c.top, px, c.bottom, paint);
            }
            if (labelsShown(xAxis)) {
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(label(xAxis, (float) v), px,
                        xTop ? c.top - dp(4) : c.bottom + dp(2) + paint.getTextSize(), paint);
            }
        }
        paint.setColor(xAxis.getAxisLineColor());
        paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
        float ay = xTop ? c.top : c.bottom;
        canvas.drawLine(c.left, ay, c.right, ay, paint);
    }

    private void drawDataSet(Canvas canvas, RectF c, LineDataSet set, int index,
                             float xMin, float xMax, float yMin, float yMax) {
        List<Entry> values = set.getValues();
        int n = values.size();
        if (n == 0) return;
        float[] px = new float[n];
        float[] py = new float[n];
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            px[i] = c.left + (values.get(i).getX() - xMin) / (xMax - xMin) * c.width();
            py[i] = c.bottom - (values.get(i).getY() - yMin) / (yMax - yMin) * c.height();
            if (i == 0) {
                line.moveTo(px[i], py[i]);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                line.lineTo(px[i], py[i - 1]);
                line.lineTo(px[i], py[i]);
            } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                line.lineTo(px[i], py[i]);
            } else {
                float mid = (px[i - 1] + px[i]) / 2;
                line.cubicTo(mid, py[i - 1], mid, py[i], px[i], py[i]);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            // The fill always closes along the plot's bottom edge. The library's default fill
            // formatter fills to zero when the data cross zero, and only otherwise to an axis
            // limit.
            fill.lineTo(px[n - 1], c.bottom);
            fill.lineTo(px[0], c.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(set.getValueTextSize()));
        IValueFormatter formatter = set.getValueFormatter();
        // A value text is drawn for every entry here, with no check of whether value drawing is
        // turned on and no limit on how many values may show. The library draws no values once a
        // chart shows more entries than its maximum visible value count.
        for (int i = 0; i < n; i++) {
            // Only the circle radius decides whether circles are drawn; the library also checks
            // the data set's draw-circles flag.
            if (set.getCircleRadius() > 0) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px[i], py[i], dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(px[i], py[i], dp(set.getCircleHoleRadius()), paint);
                }
            }
            Entry e = values.get(i);
            String text = formatter != null
                    ? formatter.getFormattedValue(e.getY(), e, index, viewPortHandler)
                    : String.valueOf(e.getY());
            paint.setColor(set.getValueTextColor());
            canvas.drawText(text, px[i], py[i] - dp(set.getCircleRadius()) - dp(3), paint);
        }
    }
}
