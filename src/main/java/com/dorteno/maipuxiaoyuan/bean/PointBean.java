/*
 * Public fields only, with no accessors or checks; point is an android.graphics.Point holding int
 * x and y.
 */
package com.dorteno.maipuxiaoyuan.bean;

import android.graphics.Point;

/**
 * A point of the line chart: where its x label sits, the label text and the value shown there.
 */
public class PointBean {

    public Point point;
    public String title;
    /**
     * The value at this point, as text; stays null when the value does not parse.
     */
    public String dushu;
}
