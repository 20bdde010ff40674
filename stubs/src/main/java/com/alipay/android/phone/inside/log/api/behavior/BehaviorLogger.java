/* Stand-in for the Alipay inside SDK's behaviour logger (analytics): makes the record and writes
 * its name to logcat. */
package com.alipay.android.phone.inside.log.api.behavior;

import android.util.Log;

public class BehaviorLogger {

    public Behavior addBehavior(String tag, BehaviorType type, String name) {
        Log.d(tag, "behavior " + name);
        return new Behavior(tag, type, name);
    }

    public Behavior a(String tag, BehaviorType type, String name) {
        return addBehavior(tag, type, name);
    }

    public Behavior b(String tag, BehaviorType type, String name) {
        return addBehavior(tag, type, name);
    }

    public Behavior plugin(String tag, BehaviorType type, String name) {
        return addBehavior(tag, type, name);
    }
}
