package com.alipay.android.shareassist.misc;

import android.os.Bundle;

/**
 * Stand-in for the outcome of a Weibo single sign-on started by SsoHandler.
 */
public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();

    void onError();

    void onSsoFailed();
}
