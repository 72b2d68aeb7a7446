/*
 * Stand-in for MPAndroidChart 3.0.x: components.XAxis. Not the library: the horizontal axis; the
 * stand-in LineChart draws it at the top for TOP/TOP_INSIDE, at the bottom otherwise.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
