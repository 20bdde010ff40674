/*
 * Picks one of four actions for the system trigger codes "11", "12", "13", "15" and "17". It does
 * a first connect when no connection has been created yet, or a heartbeat when connected. For code
 * "17" it does a full reset and reconnect; in any other case it reconnects only when PushConnector
 * reports a negative reconnect delay.
 */
package com.alipay.pushsdk.push.trigger;

import com.alipay.pushsdk.push.PushConnector;
import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.connection.ConnectionTracker;
import com.alipay.pushsdk.util.TimeUtils2;
import com.alipay.pushsdk.util.log.LogUtil;

public final class SysTriggerEvent extends TriggerEvent {
    public SysTriggerEvent(PushManager manager) {
        super(manager);
    }

    @Override
    public final void execute() {
        long gettime_createconn = pushManager.getLastCreateConnectTime();
        long gettime_Lastconn = ConnectionTracker.getLastConnectedTime();
        long gettime_sub = System.currentTimeMillis() - gettime_Lastconn;
        LogUtil.d("sysTriggerEvent_onExecute isConnected=" + pushManager.isConnected() + ", lostedTime=" + gettime_sub + ", lastConnectedTime=" + TimeUtils2.formatTime(gettime_Lastconn) + ", lastCreateConnectTime=" + TimeUtils2.formatTime(gettime_createconn));
        // A create-connect time of 0 is treated as no connection ever created, so this check wins
        // over the isConnected test.
        if (gettime_createconn == 0) {
            LogUtil.d("start connect SysTriggerEvent pushtrack:" + this.track);
            this.pushManager.connect();
        } else if (this.pushManager.isConnected()) {
            LogUtil.d("submit heartbeat SysTriggerEvent pushtrack:" + this.track);
            this.pushManager.submitHeartbeat();
        } else if ("17".equals(getEvent())) {
            LogUtil.d("start reconnect SysTriggerEvent pushtrack:" + this.track);
            // Zeroing both timestamps and the reconnect count before reconnect() makes code "17"
            // start again from zero rather than carry on with the current reconnect count.
            this.pushManager.setLastCreateConnectTime(0);
            ConnectionTracker.setLastConnectedTime(0);
            PushConnector.resetReconnectCount();
            this.pushManager.reconnect();
        } else {
            LogUtil.d("no connect SysTriggerEvent pushtrack:" + this.track);
            // Only a negative delay leads to a reconnect; with a zero or positive delay nothing
            // more is done and the trigger ends after logging.
            if (PushConnector.getReconnectDelay() < 0) {
                LogUtil.d("start reconnect SysTriggerEvent pushtrack:" + this.track);
                this.pushManager.reconnect();
            }
        }
    }
}
