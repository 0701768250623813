// Stand-in for MPAndroidChart's IndexAxisValueFormatter, which the Maven registry does not serve:
// labels x = i with the i-th string, and other x values with "".
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter extends ValueFormatter {
    private String[] mValues;

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues = values == null ? new String[0] : values.toArray(new String[0]);
    }

    @Override
    public String getAxisLabel(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= mValues.length || index != value) {
            return "";
        }
        return mValues[index];
    }

    public String[] getValues() {
        return mValues;
    }
}
