package com.alipay.mobile.nebula.appcenter.util;

import android.os.Bundle;

import com.alipay.mobile.nebula.appcenter.model.AppInfo;

/**
 * Stand-in for the mini-app center's helpers. This client keeps no off-line list, so no app is
 * off line; the app's id and version join its start parameters.
 */
public class H5AppUtil {
    public static boolean isOffLine(String appId) {
        return false;
    }

    public static void mergeConmonStartParam(Bundle startParams, AppInfo appInfo) {
        if (appInfo.app_id != null) {
            startParams.putString("appId", appInfo.app_id);
        }
        if (appInfo.version != null) {
            startParams.putString("appVersion", appInfo.version);
        }
    }
}
