/*
 * Keeps strings in one private preferences file, opened through the application context so any
 * context passed in reaches the same file. Reads return defaultValue for a missing key; writes use
 * apply, which updates memory at once and disk in the background.
 */
package com.welratia.cardiydealer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes strings in the app's one preferences file.
 */
public class PreferenceUtils {

    private static final String PREF_NAME = "cardiydealer_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
