// Stand-in for MPAndroidChart's Description, which the Maven registry does not serve: a chart's
// caption, which the app only switches off; the stand-in charts draw none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
