/*
 * Stand-in for MPAndroidChart 3.0.x: components.YAxis. Not the library: a vertical axis (left or
 * right) of the stand-in LineChart.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
