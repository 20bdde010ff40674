package com.alipay.mobile.beehive.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for the beehive phone helper: the dialer with the number filled in.
 */
public class PhoneUtil {
    public static void call(Activity activity, String tel) {
        if (activity == null || TextUtils.isEmpty(tel)) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }
}
