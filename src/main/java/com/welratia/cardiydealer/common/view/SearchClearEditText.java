/*
 * Adds nothing beyond the two constructors, so it behaves exactly like a plain AppCompatEditText
 * wherever a layout uses it.
 */
package com.welratia.cardiydealer.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The search field of the customer list. */
public class SearchClearEditText extends AppCompatEditText {

    public SearchClearEditText(Context context) {
        super(context);
    }

    public SearchClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
