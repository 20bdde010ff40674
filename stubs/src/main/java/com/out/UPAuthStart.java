// Stand-in for the UnionPay (Yunshanfu) sign-in SDK (com.out.UPAuthStart, not served): there is no
// UnionPay app to sign in with here, so the launch starts nothing and never authorises; a result
// is read only from an intent that carries the SDK's "status_code" extra.
package com.out;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

public class UPAuthStart {

    public static void LaunchUPActivity(Activity activity, String appId, String tag) {
    }

    public static HashMap<String, String> UPAuthActivityResult(Intent data) {
        if (data == null || data.getStringExtra("status_code") == null) {
            return null;
        }
        HashMap<String, String> result = new HashMap<>();
        Bundle extras = data.getExtras();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            result.put(key, value == null ? null : String.valueOf(value));
        }
        return result;
    }
}
