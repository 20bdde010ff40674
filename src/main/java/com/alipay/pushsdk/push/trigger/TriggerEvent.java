/*
 * Base for push triggers: it holds the PushManager, its Context, the event code and a track string
 * used to tag log lines. Callers set the event code and track (TriggerFactory does both), then
 * call dispatch. dispatch runs the subclass's execute only when canExecute finds a connected
 * network and push settings enabled. Building any subclass also copies PushManager's
 * last-connected time into ConnectionTracker, which the subclasses read.
 */
package com.alipay.pushsdk.push.trigger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alipay.pushsdk.push.PushManager;
import com.alipay.pushsdk.push.PushSettingChecker;
import com.alipay.pushsdk.push.connection.ConnectionTracker;
import com.alipay.pushsdk.util.NetworkUtil2;
import com.alipay.pushsdk.util.log.LogUtil;

public abstract class TriggerEvent {
    public Context context;
    private String event;
    public PushManager pushManager;
    public String track;

    public abstract void execute();

    public TriggerEvent(PushManager manager) {
        this.pushManager = manager;
        this.context = this.pushManager.getContext();
        // This runs on every construction, so ConnectionTracker's static time is overwritten with
        // the manager's value before execute reads it.
        ConnectionTracker.setLastConnectedTime(this.pushManager.getLastConnectedTime());
    }

    public final void setEvent(String event) {
        this.event = event;
    }

    /**
     * Maps an event code to a log label. Null or empty input gives null, and any unlisted code
     * gives "TRIGER UNKNOW:" plus the code, so "99" yields "TRIGER UNKNOW:99 ".
     */
    public static String describeEvent(String thirdEvent) {
        if (TextUtils.isEmpty(thirdEvent)) {
            return null;
        }
        if ("0".equals(thirdEvent)) {
            return "TRIGER_SERVICE_OPEN 0 ";
        }
        if ("1".equals(thirdEvent)) {
            return "TRIGER_SERVICE_SETUSER 1 ";
        }
        if ("2".equals(thirdEvent)) {
            return "TRIGER_SERVICE_SETTING 2 ";
        }
        if ("3".equals(thirdEvent)) {
            return "TRIGER_SERVICE_DELUSER 3 ";
        }
        if ("10".equals(thirdEvent)) {
            return "TRIGER_SERVICE_RESTART 10 ";
        }
        if ("11".equals(thirdEvent)) {
            return "TRIGER_SERVICE_BOOT 11 ";
        }
        if ("12".equals(thirdEvent)) {
            return "TRIGER_SERVICE_POWER 12 ";
        }
        if ("13".equals(thirdEvent)) {
            return "TRIGER_SERVICE_PRESENT 13 ";
        }
        if ("14".equals(thirdEvent)) {
            return "TRIGER_SERVICE_NETSTATE 14 ";
        }
        if ("15".equals(thirdEvent)) {
            return "TRIGER_SERVICE_SCREEN 15 ";
        }
        if ("16".equals(thirdEvent)) {
            return "TRIGER_SERVICE_SELFCHECK 16 ";
        }
        if ("17".equals(thirdEvent)) {
            return "TRIGER_SERVICE_PROTECT 17 ";
        }
        if ("18".equals(thirdEvent)) {
            return "TRIGER_SERVICE_PROTECT 18 ";
        }
        return "TRIGER UNKNOW:" + thirdEvent + " ";
    }

    public final String getEvent() {
        return this.event;
    }

    /**
     * execute runs at most once per call, and the track is logged as done in both branches.
     */
    public final void dispatch() {
        if (canExecute()) {
            execute();
            LogUtil.d("pushtrack:" + this.track + " done");
            return;
        }
        LogUtil.d("no net or push setting close wont execute pushtrack:" + this.track + " done");
    }

    /**
     * The network is checked first and short-circuits: with no network the settings are never
     * read, and settingState stays true only for the log line.
     */
    public boolean canExecute() {
        boolean checkState;
        boolean networkState = isNetworkAvailable();
        boolean settingState = true;
        if (!networkState) {
            checkState = false;
        } else {
            settingState = isPushSettingEnabled();
            checkState = settingState;
        }
        LogUtil.d("networkState:" + networkState + " settingState:" + settingState + " checkState is " + checkState);
        return checkState;
    }

    public final boolean isNetworkAvailable() {
        boolean net = false;
        // A null active NetworkInfo means no network and leaves net false. Otherwise the result
        // comes from NetworkUtil2, and the NetworkInfo fields are only logged.
        NetworkInfo nInfo = ((ConnectivityManager) this.context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (nInfo != null) {
            net = NetworkUtil2.isNetworkConnected(this.context);
            LogUtil.d("Network_Type=" + nInfo.getTypeName() + ", Network_State = " + nInfo.getState() + ", net=" + net + ", isconnected=" + nInfo.isConnected());
        }
        return net;
    }

    private boolean isPushSettingEnabled() {
        return new PushSettingChecker(this.context).isPushEnabled();
    }
}
