/*
 * Supplies token values to the player service by name. call() forwards the requested name to
 * getToken, which reads the static tokens stored on YoukuVideoPlayView.
 */
package com.alipay.mobile.beehive.video.base.view;

import android.text.TextUtils;

import com.youku.playerservice.util.concurrent.Callable;

final class TokenCallable implements Callable {
    @Override
    public final Object call(String name) {
        return getToken(name);
    }

    /**
     * Only "ptoken" and "stoken" can yield a non-empty value. Any other name, and any null or
     * empty stored token, leaves the initial "".
     */
    private static String getToken(String name) {
        String token = "";

        // A null name throws a NullPointerException from the string switch.
        switch(name) {
            case "yktk":
                token = "";
                break;

            case "ptoken":
                token = !TextUtils.isEmpty(YoukuVideoPlayView.mPToken) ?
                        YoukuVideoPlayView.mPToken : "";
                break;

            case "cookie":
                token = "";
                break;

            case "stoken":
                token = !TextUtils.isEmpty(YoukuVideoPlayView.mSToken) ?
                        YoukuVideoPlayView.mSToken : "";
                break;

        }

        return token;
    }
}
