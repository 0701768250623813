// Stand-in for Tencent Bugly's upgrade service (com.tencent.bugly.beta.Beta). It asks no server:
// there is never an upgrade. A check the user asked for says so in a toast.
package com.tencent.bugly.beta;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.bugly.Bugly;

public class Beta {

    private Beta() {
    }

    /** Checks for an upgrade as the user asked: finds none. */
    public static void checkUpgrade() {
        checkUpgrade(true, false);
    }

    /** Checks for an upgrade: finds none; a manual, not silent, check shows "已经是最新版本". */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (!isManual || isSilence) {
            return;
        }
        final Context context = Bugly.applicationContext;
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The upgrade on offer: always none. */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }
}
