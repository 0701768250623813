// Stand-in for MobPush's MobPushNotifyMessage (com.mob.pushsdk), which the Maven registry does not
// serve: a pushed notification, carried in a Bundle, with its extra key/value pairs.
package com.mob.pushsdk;

import java.io.Serializable;
import java.util.HashMap;

public class MobPushNotifyMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private HashMap<String, String> extrasMap = new HashMap<>();

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    public void setExtrasMap(HashMap<String, String> extrasMap) {
        this.extrasMap = extrasMap;
    }
}
