package com.welratia.cardiydealer.common.ui.defineviews;

import android.view.View;

/**
 * Callback for a keypad key press, with a flag for long presses.
 */
public interface IKeysInputClick {
	public void KeysInputClick(View v,boolean isLongClick);
}
