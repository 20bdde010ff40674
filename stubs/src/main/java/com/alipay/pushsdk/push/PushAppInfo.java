/* Stand-in for the push SDK's registered app: id, key and the channel's token, kept in the push
 * preferences. */
package com.alipay.pushsdk.push;

import android.content.Context;

import com.alipay.pushsdk.util.PushPrefs;

public class PushAppInfo {
    static final String APP_ID = "APP_ID";
    static final String APP_KEY = "APP_KEY";
    static final String APP_TOKEN = "APP_TOKEN";
    private final PushPrefs prefs;

    public PushAppInfo(Context context) {
        prefs = PushPrefs.getInstance(context);
    }

    public String getAppId() {
        return prefs.getString(APP_ID);
    }

    public String getAppKey() {
        return prefs.getString(APP_KEY);
    }

    public String getAppToken() {
        return prefs.getString(APP_TOKEN);
    }
}
