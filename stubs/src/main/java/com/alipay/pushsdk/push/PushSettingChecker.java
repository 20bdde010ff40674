/* Stand-in for the push SDK's setting check: push is on unless the app set its state to "0". */
package com.alipay.pushsdk.push;

import android.content.Context;

import com.alipay.pushsdk.util.PushPrefs;

public class PushSettingChecker {
    static final String PUSH_STATE = "PUSH_STATE";
    private final Context context;

    public PushSettingChecker(Context context) {
        this.context = context;
    }

    public boolean isPushEnabled() {
        return !"0".equals(PushPrefs.getInstance(context).getString(PUSH_STATE));
    }
}
