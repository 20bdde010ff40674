// Stand-in for the ride-code SDK's device helper used by its web page (outside code).
package com.torderix.core.qrcode.util;

import android.content.Context;

import com.torderix.qrcode.core.helper.SystemHelper;

import java.io.File;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** A folder of that name in the app's cache. */
    public static String getDirPath(Context context, String dirName) {
        return new File(context.getCacheDir(), dirName).getAbsolutePath();
    }

    public static void openUrl(Context context, String url) {
        SystemHelper.openUrl(context, url);
    }
}
