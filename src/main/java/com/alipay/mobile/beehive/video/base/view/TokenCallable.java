package com.alipay.mobile.beehive.video.base.view;

import android.text.TextUtils;

import com.youku.playerservice.util.concurrent.Callable;

/**
 * Supplies token values by name; unknown or unsupported names yield an empty string, never null.
 */
final class TokenCallable implements Callable {
    @Override
    public final Object call(String str) {
        return getToken(str);
    }

    private static String getToken(String str) {
        String token = "";

        // A null str throws a NullPointerException from the string switch.
        switch(str) {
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
