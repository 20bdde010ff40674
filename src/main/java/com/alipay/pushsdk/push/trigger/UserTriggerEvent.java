/*
 * Handles rule "10". It reconnects when neither PushManager nor ConnectionTracker says a connect
 * is required, and otherwise calls connect; each branch logs with the track string.
 */
package com.alipay.pushsdk.push.trigger;

import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.connection.ConnectionTracker;
import com.alipay.pushsdk.util.log.LogUtil;

public final class UserTriggerEvent extends TriggerEvent {
    public UserTriggerEvent(PushManager manager) {
        super(manager);
    }

    @Override
    public final void execute() {
        // Either flag being true chooses connect over reconnect.
        if (!this.pushManager.isConnectRequired() && !ConnectionTracker.needsConnect()) {
            this.pushManager.reconnect();
            LogUtil.d("usertrigger onExecute push reconnect pushtrack:" + this.track);
            return;
        }
        this.pushManager.connect();
        LogUtil.d("usertrigger onExecute push connect pushtrack:" + this.track);
    }
}
