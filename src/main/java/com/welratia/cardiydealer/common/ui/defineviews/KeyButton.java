/*
 * Gives the keys of the plate keyboard their own Button type, so PlateNumberUtils.getAllChildViews
 * can collect them by type.
 */
package com.welratia.cardiydealer.common.ui.defineviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A key of the plate number keyboard. */
public class KeyButton extends Button {

    public KeyButton(Context context) {
        super(context);
    }

    public KeyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
