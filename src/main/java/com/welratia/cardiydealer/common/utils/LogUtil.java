package com.welratia.cardiydealer.common.utils;

import android.util.Log;

/** Debug log with a tag. */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
