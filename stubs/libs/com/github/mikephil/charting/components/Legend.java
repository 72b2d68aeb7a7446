/*
 * Stand-in for MPAndroidChart 3.0.x: components.Legend. Not the library: the stand-in LineChart
 * draws no legend (every caller disables it); only the ComponentBase settings are kept.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
