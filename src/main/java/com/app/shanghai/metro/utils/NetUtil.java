package com.app.shanghai.metro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks: whether the device has a usable connection (mobile data or Wi-Fi).
 */
public class NetUtil {

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Callers treat "false" as "no network at all", so any active connection counts. */
    public static boolean isMobileConnected(Context context) {
        return isNetworkConnected(context);
    }
}
