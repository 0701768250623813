// Stand-in for the Mob SDK's entry point (com.mob.MobSDK), which the Maven registry does not
// serve. It reaches no Mob service: init only keeps the application context.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    private MobSDK() {
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
