package com.welratia.cardiydealer.common.utils;

import android.util.Log;

/** Debug log of the other version. */
public class LogUtils {
    private static final String TAG = "cardiydealer";

    public static void LOGD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
