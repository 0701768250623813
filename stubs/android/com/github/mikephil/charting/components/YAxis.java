// Stand-in for MPAndroidChart's YAxis, which the Maven registry does not serve.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
