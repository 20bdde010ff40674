/*
 * Answers the player's lookups of user values by key, and returns null for the cookie, stoken and
 * yktk keys and for any other key.
 */
package com.alipay.mobile.beehive.video.activity;

import com.youku.playerservice.util.concurrent.Callable;

final class UserInfoCallable implements Callable<String> {
    @Override
    public final String call(String key) {
        return lookupUserInfo(key);
    }

    private static String lookupUserInfo(String key) {
        // A switch on a String calls hashCode, so a null key throws NullPointerException rather
        // than reaching default.
        switch (key) {
            case "cookie":
                return null;
            case "stoken":
                return null;
            case "yktk":
                return null;
            default:
                return null;
        }
    }
}
