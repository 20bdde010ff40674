package com.tencent.connect.auth;

import android.content.Context;

/**
 * Stand-in for the QQ SDK's app token: the app id and the context the SDK was created with.
 */
public class QQToken {
    private final String appId;
    private final Context context;

    public QQToken(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public String getAppId() {
        return appId;
    }

    public Context getContext() {
        return context;
    }
}
