// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter), which
// the Maven registry does not serve: turns an axis value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getAxisLabel(float value) {
        return String.valueOf(value);
    }
}
