package com.welratia.cardiydealer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.welratia.cardiydealer.model.Employee;
import com.welratia.cardiydealer.model.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * The application class of the manifest: the Volley request queue, the list of open activities,
 * and the start-up of Fresco, push, share and upgrade services. The login state and the
 * permission checks are read through AppApplication, which returns this object from
 * getInstance(). (AppApplication cannot be the Application itself: its static getUserId() would
 * clash with Context.getUserId().)
 */
public class DealerApplication extends com.welratia.cardiydealer.common.common.AppContext {

    /** Bugly app id of the upgrade service. */
    private static final String BUGLY_APP_ID = "cardiydealer";

    private static DealerApplication instance;

    private RequestQueue requestQueue;

    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    // The logged-in employee and store, read from the preferences on first use.
    Employee userInfo;
    Store storeInfo;

    public static DealerApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        Fresco.initialize(this);
        MobSDK.init(this);
        Bugly.init(this, BUGLY_APP_ID, false);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Volley.newRequestQueue needs org.apache.http, so the queue is built by hand. No
            // cache: the API is POST with form bodies, which Volley leaves out of its cache keys.
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    //region Activities
    /** The activity last created or resumed that is still alive, or null. */
    public Activity getCurretActivity() {
        return currentActivity;
    }

    /** Finishes every open activity, which closes the app. */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every open activity but the current one. */
    public void finishOtherActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != currentActivity && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
            if (currentActivity == activity) {
                currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
            }
        }
    }
    //endregion
}
