package com.alipay.android.shareassist.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the share bundle's share to WeChat by a system send intent (no SDK): a web page
 * link with its thumbnail, to a chat or to the timeline. WeChat is outside this app: without the
 * client the intent finds no target and false is returned.
 */
public class WeixinHelper {
    static final String CLIENT_PACKAGE = "com.tencent.mm";
    private final Activity activity;

    public WeixinHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean shareToFriends(Uri thumbnail, String webpageUrl) {
        return send(thumbnail, webpageUrl, false);
    }

    public boolean shareToTimeline(Uri thumbnail, String webpageUrl) {
        return send(thumbnail, webpageUrl, true);
    }

    private boolean send(Uri thumbnail, String webpageUrl, boolean timeline) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(CLIENT_PACKAGE);
        intent.setType(thumbnail != null ? "image/*" : "text/plain");
        if (thumbnail != null) {
            intent.putExtra(Intent.EXTRA_STREAM, thumbnail);
        }
        intent.putExtra(Intent.EXTRA_TEXT, webpageUrl);
        intent.putExtra("timeline", timeline);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
