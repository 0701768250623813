/*
 * Converts dp to whole pixels, rounding to nearest: 1dp at density 2.75 plus 0.5 is 3.25,
 * truncated to 3.
 */
package com.welratia.cardiydealer.common.utils;

import android.content.Context;

/** Screen measures. */
public class DeviceUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
