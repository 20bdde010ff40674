// Stand-in for the ride-code SDK's environment helper used by its JS object (outside code).
package com.torderix.qrcode.core.util;

import com.torderix.qrcode.support.SdkUtils;

public final class EnvUtils {
    private EnvUtils() {
    }

    public static void info(String msg) {
        SdkUtils.logDebug(msg);
    }

    public static boolean isBluetoothEnabled() {
        return SdkUtils.isBluetoothEnabled();
    }

    public static boolean isNfcEnabled() {
        return SdkUtils.isNfcEnabled();
    }
}
