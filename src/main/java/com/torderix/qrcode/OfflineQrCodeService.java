/*
 * Implements AuthBridge by logging each call's arguments and passing the call to a controller
 * singleton: CityController, QrCodeRuleController or QrCodeController. QrCodeServiceFactory
 * selects this service while its isEnabled returns false. postTask checks a cached SDK auth status
 * before it falls back to running the caller's task. uploadLog needs AuthSdk to be initialized and
 * an application context to be present.
 */
package com.torderix.qrcode;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torderix.a.a.cache.AuthBridge;
import com.torderix.a.a.cache.AuthManager;
import com.torderix.a.a.cache.AuthSdk;
import com.torderix.callback.CityCallback;
import com.torderix.callback.DataCallback;
import com.torderix.callback.QrCodeRuleCallback;
import com.torderix.callback.ResultCallback;
import com.torderix.a.a.qrcode.CityController;
import com.torderix.a.a.qrcode.QrCodeController;
import com.torderix.a.a.qrcode.QrCodeRuleController;
import com.torderix.qrcode.support.AppContext;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;

public class OfflineQrCodeService implements AuthBridge {

    private static final String tag = OfflineQrCodeService.class.getSimpleName();

    private static OfflineQrCodeService instance;

    public static OfflineQrCodeService getInstance() {
        if (instance == null) {
            instance = new OfflineQrCodeService();
        }
        return instance;
    }

    /**
     * When AuthManager reports a valid status for userId, the cached value is returned and the
     * Runnable (named appId here) is not run. Otherwise the Runnable runs if it is non-null, and
     * an empty string is returned, so a miss gives callers "" rather than null.
     */
    @Override
    public String postTask(String userId, Runnable appId) {
        String token = "";
        if (AuthManager.checkSdkAuthStatus(userId)) {
            return (String) AuthManager.getSdkAuthStatus(userId).value;
        }
        if (ObjectUtils.isNotNull(appId)) {
            appId.run();
        }
        return token;
    }


    @Override
    public void getCityList(String userId, @NonNull CityCallback ruleCallback, @NonNull ResultCallback cityCallback) {
        SdkUtils.logDebug(String.format("@@@@@@----getCityList---- called  userId: %s", userId));
        // The arguments go to the controller unchanged: ruleCallback first, then cityCallback.
        CityController.getInstance().getCityList(userId,ruleCallback, cityCallback);
    }

    @Override
    @Deprecated
    public void synQrCodeRule(String userId, String cityCode, @NonNull CityCallback cityCallback, QrCodeRuleCallback qrCodeRuleCallback) {
        SdkUtils.logDebug(String.format("@@@@@@----synQrCodeRule---- called  userId:%s,  cityCode:%s", userId, cityCode));
        QrCodeRuleController.getInstance().synQrCodeRule(userId,cityCode, cityCallback, qrCodeRuleCallback);
    }

    @Override
    public void getQrCode(String userId, String cityCode, String serviceScope, String lng, String lat, DataCallback dataCallback) {
        SdkUtils.logDebug(String.format("@@@@@@----getQrCode---- called  userId:%s,  cityCode:%s, serviceScope:%s", userId, cityCode, serviceScope));
        // Passes null for the controller's extra argument between lat and dataCallback.
        QrCodeController.getInstance().getQrCode(userId,cityCode, serviceScope, lng, lat, null, dataCallback);
    }

    @Override
    public boolean initialize(Context context, String appId, String appKey, String appSecretKey) {
        // Only initializes AuthSdk; unlike QrCodeServiceImpl.initialize, it does not start
        // DynamicNotification.
        return AuthSdk.initialize2(context, appId, appKey, appSecretKey);
    }

    @Override
    public void uploadLog(String userId) {
        SdkUtils.logDebug(String.format("@@@@@@----uploadLog---- called  userId:%s,", userId));
        // Uploading needs an initialized SDK. Otherwise the call only logs and returns, and with
        // no callback in the signature the caller gets no failure signal.
        if (!AuthSdk.isInitialized()) {
            SdkUtils.logDebug(String.format("初始化未成功"));
            return;
        }
        // Uses the application context held by AppContext, not one passed in by the caller; if
        // that context is null, only a debug line is written.
        Context context = AppContext.getInstance().getApplicationContext();
        if (ObjectUtils.isNotNull(context)) {
            SdkUtils.uploadLog(context);
        }else{
            SdkUtils.logDebug(String.format("uploadLog params  context is null !"));
        }
    }
}
