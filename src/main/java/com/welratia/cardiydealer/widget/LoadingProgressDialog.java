package com.welratia.cardiydealer.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "please wait" dialog of the screens: a spinner with an optional message, in the given
 * theme.
 */
public class LoadingProgressDialog extends ProgressDialog {

    public LoadingProgressDialog(Context context, int theme) {
        super(context, theme);
        setIndeterminate(true);
    }
}
