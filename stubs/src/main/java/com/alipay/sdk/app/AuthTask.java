// Stand-in for the Alipay authorisation SDK (com.alipay.sdk.app, not served): there is no Alipay
// app to sign in with here, so every authorisation ends not granted, as if the user cancelled
// (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public static final String NOT_GRANTED = "6001";

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", NOT_GRANTED);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
