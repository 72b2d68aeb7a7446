/*
 * Stand-in for MPAndroidChart 3.0.x: components.MarkerView. Not the library: a RelativeLayout that
 * inflates the given layout into itself (subclasses find their views in it). The stand-in LineChart
 * keeps it but never shows it: it has no touch highlighting, and the only caller disables touch.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {
    private LineChart chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(LineChart chart) {
        chartView = chart;
    }

    /** Fills the marker for the highlighted entry; subclasses override it. */
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
