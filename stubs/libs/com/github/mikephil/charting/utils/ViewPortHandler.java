/*
 * Stand-in for MPAndroidChart 3.0.x: utils.ViewPortHandler. Not the library: a plain type, handed
 * to IValueFormatter by the stand-in LineChart (the app's formatters do not read it).
 */
package com.github.mikephil.charting.utils;

/**
 * Empty here, unlike the library, where it holds the chart's content area and touch matrix.
 */
public class ViewPortHandler {
}
