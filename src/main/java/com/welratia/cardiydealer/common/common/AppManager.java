/*
 * Keeps a static stack of the screens that register through addActivity. finishActivity removes
 * one screen and finishes it, and AppExit asks the application to finish all of its screens before
 * emptying the stack.
 */
package com.welratia.cardiydealer.common.common;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/** The stack of the other version's open screens. */
public class AppManager {

    /**
     * Holds strong references to the screens until they are removed or cleared.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skipping finish for a screen that is already finishing avoids finishing it twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every open screen of the app (the program's ones too), which closes it. */
    public void AppExit(Context context) {
        final AppContext app = AppContext.getInstance();
        // instanceof is false for a null instance, so in that case, or with any other application
        // class, only the stack is cleared.
        if (app instanceof com.welratia.cardiydealer.DealerApplication) {
            // Posting to the main looper lets AppExit be called from any thread; the stack is
            // cleared before the posted finish runs.
            android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
            main.post(new Runnable() {
                @Override
                public void run() {
                    ((com.welratia.cardiydealer.DealerApplication) app).finishAllActivity();
                }
            });
        }
        activityStack.clear();
    }
}
