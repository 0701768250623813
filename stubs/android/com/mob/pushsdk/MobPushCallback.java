// Stand-in for MobPush's MobPushCallback (com.mob.pushsdk), which the Maven registry does not
// serve.
package com.mob.pushsdk;

public interface MobPushCallback<T> {

    void onCallback(T data);
}
