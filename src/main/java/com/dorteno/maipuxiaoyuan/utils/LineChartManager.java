/*
 * Sets up an MPAndroidChart LineChart in the constructor: no touch, grid, border, legend,
 * description or right axis, and a bottom x axis labelled by month. Each item becomes one point,
 * with its list index as x and its star value as y. The points are drawn as a straight-segment
 * line in one color, and the chart is redrawn at the end.
 */
package com.dorteno.maipuxiaoyuan.utils;

import android.app.Activity;

import com.dorteno.maipuxiaoyuan.R;
import com.dorteno.maipuxiaoyuan.javabean.GrowColumDataBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长轨迹折线图: 每月一个点 (星值), x 轴标签为月份; 创建即画到给定的图上
 */
public class LineChartManager {

    public LineChartManager(Activity activity, LineChart lineChart, final List<GrowColumDataBean.DataBean.ItemBean> items) {
        int textColor = activity.getResources().getColor(R.color.text_9);
        int lineColor = activity.getResources().getColor(R.color.new_bg);
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setTouchEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.getDescription().setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels at whole indices, so each label maps to exactly one item.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(textColor);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                // Example: position 2 shows the third item's month followed by "月"; positions
                // outside the list show nothing.
                int i = (int) v;
                return i >= 0 && i < items.size() ? items.get(i).getMonth() + "月" : "";
            }
        });
        YAxis leftAxis = lineChart.getAxisLeft();
        // Fixing the minimum at 0 gives every chart the same baseline, instead of an axis that
        // starts near the smallest star value.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(textColor);

        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Points are spaced evenly by index, not by month number, so a skipped month is not
            // drawn as a wider gap.
            entries.add(new Entry(i, items.get(i).getStar()));
        }
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(lineColor);
        dataSet.setCircleColor(lineColor);
        dataSet.setValueTextColor(lineColor);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        lineChart.setData(new LineData(dataSet));
        // invalidate requests a redraw with the new data.
        lineChart.invalidate();
    }
}
