// Stand-in for MPAndroidChart's LineData, which the Maven registry does not serve.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
