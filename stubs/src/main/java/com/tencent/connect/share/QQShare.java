package com.tencent.connect.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

/**
 * Stand-in for the QQ SDK's share to a QQ chat: shareToQQ hands the parameters to the QQ client;
 * releaseResource() drops the pending listener.
 */
public class QQShare extends QQClientShare {
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 5;

    public QQShare(QQToken token) {
        super(token, "com.tencent.mobileqq.action.SHARE_TO_QQ");
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        send(activity, params, listener);
    }
}
