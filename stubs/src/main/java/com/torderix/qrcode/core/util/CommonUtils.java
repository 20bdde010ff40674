// Stand-in for the ride-code SDK's common helpers used by its JS object (outside code).
package com.torderix.qrcode.core.util;

import android.app.Activity;

import com.torderix.qrcode.support.ObjectUtils;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static String concat(Object... parts) {
        return ObjectUtils.concat(parts);
    }

    public static boolean allNotEmpty(String[] values) {
        return ObjectUtils.allNotEmpty(values);
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
