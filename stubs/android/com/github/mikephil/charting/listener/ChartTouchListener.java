// Stand-in for MPAndroidChart's ChartTouchListener (com.github.mikephil.charting.listener), which
// the Maven registry does not serve. Only its gesture kinds, which the gesture callbacks report.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, ROTATE, SINGLE_TAP
    }
}
