/*
 * Stand-in for MPAndroidChart 3.0.x: data.Entry. Not the library: one (x, y) point of a data set.
 * getX is read by the stand-in LineChart to place the point.
 */
package com.github.mikephil.charting.data;

public class Entry {
    /**
     * These fields are final here, and there is no setX or setY as the library's Entry has.
     */
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
