package com.alipay.mobile.beehive.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * Stand-in for the beehive link opener: a link (web address or app scheme) goes to the system.
 */
public class JumpUtil {
    public static void processSchema(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LauncherApplicationAgent.getInstance().getApplicationContext().startActivity(intent);
    }
}
