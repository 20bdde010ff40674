/*
 * Handles a network-change trigger by checking the push connection. If PushManager reports it is
 * connected, a heartbeat is submitted; otherwise the net-change time is stamped, reconnect state
 * is reset and a reconnect starts. TriggerFactory builds it for rules "14" and "18".
 */
package com.alipay.pushsdk.push.trigger;

import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.connection.ConnectionTracker;
import com.alipay.pushsdk.util.TimeUtils2;
import com.alipay.pushsdk.util.log.LogUtil;

public final class NetTriggerEvent extends TriggerEvent {
    public NetTriggerEvent(PushManager manager) {
        super(manager);
    }

    @Override
    public final void execute() {
        long gettime_Lastconn = ConnectionTracker.getLastConnectedTime();
        // Milliseconds since ConnectionTracker's last connection; it only feeds the log line.
        long gettime_sub = System.currentTimeMillis() - gettime_Lastconn;
        LogUtil.d("netTriggerEvent_onExecute lostedTime=" + gettime_sub + ", isConnected=" + this.pushManager.isConnected() + ", lastConnectedTime=" + TimeUtils2.formatTime(gettime_Lastconn) + " pushtrack" + this.track);
        if (this.pushManager.isConnected()) {
            LogUtil.d("submit heartbeat SysTriggerNetChange pushtrack" + this.track);
            this.pushManager.submitHeartbeat();
            return;
        }
        LogUtil.d("start reconnect SysTriggerNetChange pushtrack" + this.track);
        // Both steps run before reconnect() so that it sees the new net-change time and the
        // cleared state.
        this.pushManager.setLastNetChangeTime(System.currentTimeMillis());
        PushManager.resetReconnectState();
        this.pushManager.reconnect();
    }
}
