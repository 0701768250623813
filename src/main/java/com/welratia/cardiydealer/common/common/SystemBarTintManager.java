/*
 * Colours a screen's status bar with a colour resource, but only after tinting has been switched
 * on with setStatusBarTintEnabled; calls made before that do nothing.
 */
package com.welratia.cardiydealer.common.common;

import android.app.Activity;
import android.view.Window;

/** Tints the status bar of a screen with a colour resource. */
public class SystemBarTintManager {

    private final Activity activity;
    private boolean enabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatusBarTintResource(int colorRes) {
        if (enabled) {
            Window window = activity.getWindow();
            window.setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }
}
