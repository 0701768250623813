// Stand-in for Tencent Bugly's entry point (com.tencent.bugly.Bugly). The served Bugly upgrade SDK
// would report to and fetch from Tencent's servers, so the app uses this instead: init reaches
// nothing outside the app and only keeps the application context.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    /** The application, once init has run. */
    public static Context applicationContext;

    private Bugly() {
    }

    public static synchronized void init(Context context, String appId, boolean isDebug) {
        applicationContext = context == null ? null : context.getApplicationContext();
        Log.i("Bugly", "init " + appId + " (stand-in: no reports, no upgrade checks)");
    }
}
