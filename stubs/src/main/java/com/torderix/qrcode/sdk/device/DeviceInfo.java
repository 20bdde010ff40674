// Stand-in for the ride-code SDK's device-id helper (outside code).
package com.torderix.qrcode.sdk.device;

import android.content.Context;

import com.torderix.qrcode.support.DeviceInfoUtils;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        return context == null ? "" : DeviceInfoUtils.getDeviceUuid(context);
    }
}
