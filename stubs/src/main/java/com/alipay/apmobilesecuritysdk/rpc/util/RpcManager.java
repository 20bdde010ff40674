package com.alipay.apmobilesecuritysdk.rpc.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the device-security SDK's upload channel (a security-analytics server, not
 * rebuilt): an uploaded log goes to logcat and counts as delivered.
 */
public class RpcManager {
    private static RpcManager sInstance;

    public static synchronized RpcManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RpcManager();
        }
        return sInstance;
    }

    public boolean uploadLog(String msg) {
        Log.i("apsecurity", "log upload: " + msg);
        return true;
    }
}
