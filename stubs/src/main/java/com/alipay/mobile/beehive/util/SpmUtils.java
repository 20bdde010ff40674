package com.alipay.mobile.beehive.util;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.mobile.h5container.api.H5Event;

/**
 * Stand-in for the beehive analytics tags: the calling app and page are written into the options
 * ("sourceAppId", "sourcePage") unless the caller set them.
 */
public class SpmUtils {
    public static void addSourceAndBizTypeByTop(String topAppId, Activity activity, Bundle options) {
        if (options == null) {
            return;
        }
        BundleUtil.setDefaultValueString(options, "sourceAppId", topAppId);
        if (activity != null) {
            BundleUtil.setDefaultValueString(options, "sourcePage", activity.getClass().getSimpleName());
        }
    }

    public static void addSourceByH5Event(H5Event event, Bundle options) {
        if (options != null && event != null) {
            BundleUtil.setDefaultValueString(options, "sourcePage", event.getAction());
        }
    }
}
