package com.alipay.mobile.beehive.util;

import android.os.Bundle;

/**
 * Stand-in for the beehive bundle helper: a default goes in only where the caller set nothing.
 */
public class BundleUtil {
    public static void setDefaultValueString(Bundle bundle, String key, String value) {
        if (bundle != null && !bundle.containsKey(key)) {
            bundle.putString(key, value);
        }
    }

    public static void setDefaultValueBoolean(Bundle bundle, String key, boolean value) {
        if (bundle != null && !bundle.containsKey(key)) {
            bundle.putBoolean(key, value);
        }
    }
}
