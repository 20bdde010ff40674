package com.tencent.connect.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Stand-in for the common part of the QQ SDK's shares: the request goes to the QQ client as an
 * intent. QQ is outside this app; without the client the listener hears an error at once.
 */
abstract class QQClientShare {
    static final String CLIENT_PACKAGE = "com.tencent.mobileqq";
    private final QQToken token;
    private final String action;
    private IUiListener pending;

    QQClientShare(QQToken token, String action) {
        this.token = token;
        this.action = action;
    }

    final void send(Activity activity, Bundle params, IUiListener listener) {
        pending = listener;
        Intent intent = new Intent(action).setPackage(CLIENT_PACKAGE).putExtras(params);
        intent.putExtra("appId", token.getAppId());
        try {
            activity.startActivityForResult(intent, 10103);
        } catch (ActivityNotFoundException e) {
            if (pending != null) {
                pending.onError(new UiError(-6, "QQ client not installed", action));
            }
        }
    }

    public void releaseResource() {
        pending = null;
    }
}
