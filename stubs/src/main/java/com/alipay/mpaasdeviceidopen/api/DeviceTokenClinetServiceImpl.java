package com.alipay.mpaasdeviceidopen.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stand-in for the device-id service (a device-risk service, not rebuilt): the device id is a
 * random id made once and kept in the app's preferences, and the token is made from it; initToken
 * answers with it and code 0, or code 1 when the app id or key is missing.
 */
public class DeviceTokenClinetServiceImpl extends DeviceTokenClinetService {
    private static final String PREFS = "mpaas_device_id";
    private TokenResult mResult;

    @Override
    public void initToken(String appId, String appKey, InitResultListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            listener.onResult(null, 1);
            return;
        }
        TokenResult result = getTokenResult();
        listener.onResult(result.apdidToken, 0);
    }

    @Override
    public synchronized TokenResult getTokenResult() {
        if (mResult == null) {
            Context context = getMicroApplicationContext().getApplicationContext();
            SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String apdid = preferences.getString("apdid", null);
            if (apdid == null) {
                apdid = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString("apdid", apdid).apply();
            }
            mResult = new TokenResult();
            mResult.apdid = apdid;
            mResult.apdidToken = "T" + apdid;
            mResult.clientKey = apdid.substring(0, 10);
        }
        return mResult;
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
