package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Stand-in for the Weibo SDK's share: shareMessage hands the post to the Weibo client as an
 * intent. Weibo is outside this app; without the client the post is not sent (false).
 */
public class WbShareHandler {
    private final Activity activity;
    private boolean registered;
    private int progressId;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = WbSdk.getAuthInfo() != null;
        return registered;
    }

    public void setProgressId(int progressId) {
        this.progressId = progressId;
    }

    public boolean shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (!registered || message == null || !WbSdk.isWbInstall(activity)) {
            return false;
        }
        AuthInfo info = WbSdk.getAuthInfo();
        Intent intent = new Intent("com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY").setPackage("com.sina.weibo");
        intent.putExtra("appKey", info.getAppKey());
        intent.putExtra("progressId", progressId);
        if (message.textObject != null) {
            intent.putExtra("text", message.textObject.text);
            intent.putExtra("title", message.textObject.title);
            intent.putExtra("actionUrl", message.textObject.actionUrl);
        }
        if (message.imageObject != null) {
            intent.putExtra("imageData", message.imageObject.imageData);
        }
        try {
            activity.startActivityForResult(intent, 765);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
