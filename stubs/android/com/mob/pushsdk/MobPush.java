// Stand-in for the MobPush SDK (com.mob.pushsdk.MobPush), which the Maven registry does not serve.
// It reaches no push service. getRegistrationId answers at once with an id made in the app from
// the device's build fields, the same on every call on one device, never null.
package com.mob.pushsdk;

import android.os.Build;

import java.nio.charset.Charset;
import java.util.UUID;

public class MobPush {

    private MobPush() {
    }

    public static void getRegistrationId(MobPushCallback<String> callback) {
        if (callback == null) {
            return;
        }
        String device = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DEVICE + "|" + Build.FINGERPRINT;
        String id = UUID.nameUUIDFromBytes(device.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
        callback.onCallback(id);
    }
}
