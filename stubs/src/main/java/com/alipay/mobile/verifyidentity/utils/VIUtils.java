/* Stand-in for the identity-verification SDK's helpers. */
package com.alipay.mobile.verifyidentity.utils;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class VIUtils {

    /** Each entry as text; null values are left out. */
    public static Bundle jsonToBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            if (entry.getValue() != null) {
                bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return bundle;
    }
}
