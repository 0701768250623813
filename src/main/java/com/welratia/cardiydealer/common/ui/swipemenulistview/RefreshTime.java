package com.welratia.cardiydealer.common.ui.swipemenulistview;

import android.content.Context;

/** The time of the last refresh of a list, kept in the preferences. */
public class RefreshTime {
    private static final String PREFS = "refresh_time";

    public static String getRefreshTime(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("time", "");
    }

    public static void setRefreshTime(Context context, String time) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("time", time).apply();
    }
}
