/*
 * Stand-in for MPAndroidChart 3.0.x: components.Description. Not the library: the stand-in
 * LineChart draws no description (every caller disables it); only the ComponentBase settings are
 * kept.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
