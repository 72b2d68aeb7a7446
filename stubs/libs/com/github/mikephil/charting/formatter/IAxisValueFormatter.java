/*
 * Stand-in for MPAndroidChart 3.0.x: formatter.IAxisValueFormatter. Not the library: the text of an
 * axis label drawn by the stand-in LineChart.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
