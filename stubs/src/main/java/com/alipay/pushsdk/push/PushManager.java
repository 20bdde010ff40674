/* Stand-in for the push SDK's long connection to the push server (a push channel, not rebuilt):
 * it keeps the connection times that the triggers read; there is no push server, so a connect
 * attempt never stands and each reconnect only counts. */
package com.alipay.pushsdk.push;

import android.content.Context;
import android.util.Log;

import com.alipay.pushsdk.push.connection.ConnectionTracker;

public class PushManager {
    private final Context context;
    private long lastCreateConnectTime;
    private long lastNetChangeTime;

    public PushManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnectRequired() {
        return !isConnected();
    }

    public void connect() {
        lastCreateConnectTime = System.currentTimeMillis();
        Log.i("PushManager", "no push server on this device");
    }

    public void reconnect() {
        PushConnector.countReconnect();
        connect();
    }

    public void submitHeartbeat() {
    }

    public static void resetReconnectState() {
        PushConnector.resetReconnectCount();
    }

    public long getLastCreateConnectTime() {
        return lastCreateConnectTime;
    }

    public void setLastCreateConnectTime(long time) {
        lastCreateConnectTime = time;
    }

    public long getLastConnectedTime() {
        return ConnectionTracker.getLastConnectedTime();
    }

    public void setLastNetChangeTime(long time) {
        lastNetChangeTime = time;
    }
}
