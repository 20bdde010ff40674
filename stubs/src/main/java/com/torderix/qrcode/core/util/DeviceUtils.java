// Stand-in for the ride-code SDK's device-id helper used by its JS object (outside code).
package com.torderix.qrcode.core.util;

import android.content.Context;

import com.torderix.qrcode.support.DeviceInfoUtils;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getUniqueId(Context context) {
        return DeviceInfoUtils.getDeviceUuid(context);
    }
}
