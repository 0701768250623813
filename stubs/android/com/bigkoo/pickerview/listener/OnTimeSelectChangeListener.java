// Stand-in for Android-PickerView's OnTimeSelectChangeListener, which the Maven registry does not
// serve: hears the time each time a wheel of the picker turns.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
