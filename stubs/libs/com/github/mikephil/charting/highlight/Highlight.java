/*
 * Stand-in for MPAndroidChart 3.0.x: highlight.Highlight. Not the library: a plain type, used only
 * as the parameter of MarkerView.refreshContent.
 */
package com.github.mikephil.charting.highlight;

/**
 * An empty type, unlike the library, whose Highlight holds the touched x, y and data set index.
 */
public class Highlight {
}
