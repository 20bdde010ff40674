// Stand-in for the ride-code SDK's system helper (outside code): device id and opening a URL in
// the system.
package com.torderix.qrcode.core.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torderix.qrcode.support.DeviceInfoUtils;

public final class SystemHelper {
    private SystemHelper() {
    }

    public static String getDeviceId(Context context) {
        return DeviceInfoUtils.getDeviceUuid(context);
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | NullPointerException e) {
            // no app handles it
        }
    }
}
