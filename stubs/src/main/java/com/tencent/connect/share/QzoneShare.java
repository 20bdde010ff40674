package com.tencent.connect.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

/**
 * Stand-in for the QQ SDK's share to QZone: shareToQzone hands the parameters to the QQ client;
 * releaseResource() drops the pending listener.
 */
public class QzoneShare extends QQClientShare {
    public QzoneShare(QQToken token) {
        super(token, "com.tencent.mobileqq.action.SHARE_TO_QZONE");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        send(activity, params, listener);
    }
}
