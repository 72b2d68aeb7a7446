/*
 * Stand-in for MPAndroidChart 3.0.x: data.LineData. Not the library: the data sets one LineChart
 * draws (getDataSets is read by the chart; LineChart.clearValues empties it).
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    /**
     * Unlike the library, no minimum or maximum of the values is computed here.
     */
    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
