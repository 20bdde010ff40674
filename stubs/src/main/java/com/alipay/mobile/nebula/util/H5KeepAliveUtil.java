package com.alipay.mobile.nebula.util;

import android.os.Bundle;

/**
 * Stand-in for the mini-app keep-alive switch: an app stays alive when its start parameters ask
 * for it ("enableKeepAlive" "YES").
 */
public class H5KeepAliveUtil {
    public static boolean enableKeepAlive(Bundle startParams, String appId) {
        return "YES".equalsIgnoreCase(H5Utils.getString(startParams, "enableKeepAlive"));
    }
}
