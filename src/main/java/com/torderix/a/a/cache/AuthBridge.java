package com.torderix.a.a.cache;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torderix.callback.CityCallback;
import com.torderix.callback.DataCallback;
import com.torderix.callback.QrCodeRuleCallback;
import com.torderix.callback.ResultCallback;

/**
 * Contract for the ride-code service: access id, city list, rule sync, QR code, initialisation and
 * log upload; implementations report through the given callbacks.
 */
public interface AuthBridge {

    String postTask(String queueName, Runnable task);

    void getCityList(String userId, @NonNull CityCallback ruleCallback, @NonNull ResultCallback cityCallback);

    void synQrCodeRule(String userId, String cityCode, @NonNull CityCallback cityCallback, QrCodeRuleCallback qrCodeRuleCallback);

    void getQrCode(String userId, String cityCode, String serviceScope, String lng, String lat,
                   @NonNull DataCallback dataCallback);

    boolean initialize(Context context, String appId, String appKey, String appSecretKey);

    void uploadLog(String userId);

}
