package com.tencent.tauth;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ SDK's entry: createInstance(appId, context); getQQToken() gives the app's
 * token that the share classes are built from.
 */
public class Tencent {
    private final QQToken token;

    private Tencent(String appId, Context context) {
        this.token = new QQToken(appId, context.getApplicationContext());
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public QQToken getQQToken() {
        return token;
    }
}
