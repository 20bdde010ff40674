/* Stand-in for the push SDK's trigger of an app state change (opened, user set, setting changed):
 * a standing connection gets a heartbeat, otherwise one is made. */
package com.alipay.pushsdk.push.trigger;

import com.alipay.pushsdk.push.PushManager;

public final class AppStateTriggerEvent extends TriggerEvent {

    public AppStateTriggerEvent(PushManager manager) {
        super(manager);
    }

    @Override
    public final void execute() {
        if (pushManager.isConnected()) {
            pushManager.submitHeartbeat();
        } else {
            pushManager.connect();
        }
    }
}
