/*
 * Implements AuthBridge by routing calls through LoaderManager instead of the controllers. When
 * AuthSdk is not initialized, each call fails at once with an INIT_FAIL code on the callback it
 * was given. Session auth results arrive asynchronously through LoaderManager.getSessionAuth. For
 * postTask they are stored in AuthCache before the caller's task runs; for uploadLog they go to
 * TaskResultHandler before the log is uploaded. A successful initialize also starts
 * DynamicNotification.
 */
package com.torderix.qrcode;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torderix.a.a.cache.AuthBridge;
import com.torderix.a.a.cache.AuthSdk;
import com.torderix.callback.CityCallback;
import com.torderix.callback.DataCallback;
import com.torderix.callback.QrCodeRuleCallback;
import com.torderix.callback.ResultCallback;
import com.torderix.qrcode.model.AccessInfo;
import com.torderix.qrcode.model.helper.AuthCache;
import com.torderix.qrcode.model.helper.TaskResultHandler;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.qrcode.support.AppContext;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.update.DynamicNotification;
import com.torderix.qrcode.sdk.update.loader.LoaderManager;

public class QrCodeServiceImpl implements AuthBridge {

    private static QrCodeServiceImpl instance;

    private static final String tag = QrCodeServiceImpl.class.getSimpleName();

    public static QrCodeServiceImpl getInstance() {
        if (instance == null) {
            instance = new QrCodeServiceImpl();
        }
        return instance;
    }

    /**
     * Returns null when the SDK is not initialized and an empty string otherwise, never the
     * session value itself. The useful result is the side effect of the asynchronous lookup, which
     * stores the AccessInfo and then runs the task.
     */
    @Override
    public String postTask(String userId, final Runnable appId) {

        SdkUtils.logDebug(String.format("@@@@@@Dynamic----getAccessAppId---- called  userId:%s", userId));
        String token = null;
        if (!AuthSdk.isInitialized()) {
            SdkUtils.logDebug(String.format("@@@@@@Dynamic----getAccessAppId---- called  userId:%s  SDK 初始化不成功!", userId));
            return token;
        }
        // The lambda captures userId and the task, so that handleAccessInfo can use them as the
        // cache key and run the task when the data arrives.
        LoaderManager.getInstance().getSessionAuth(userId, data -> handleAccessInfo(userId, appId, data));
        return "";
    }


    @Override
    public void getCityList(String userId, @NonNull CityCallback ruleCallback, @NonNull ResultCallback cal) {
        SdkUtils.logDebug(String.format("@@@@@@----getCityList---- called  userId: %s", userId));
        if (!AuthSdk.isInitialized()) {
            // Reports through onError with both the code and the message of INIT_FAIL.
            cal.onError(ErrorCode.INIT_FAIL.getCode(), ErrorCode.INIT_FAIL.getMessage());
            return;
        }
        LoaderManager.getInstance().queryCityList(userId, cal);
    }

    @Override
    @Deprecated
    public void synQrCodeRule(String userId, String cityCode, @NonNull CityCallback cityCallback, QrCodeRuleCallback qrCodeRuleCallback) {
        SdkUtils.logDebug(String.format("@@@@@@----synQrCodeRule---- called  userId:%s,  cityCode:%s", userId, cityCode));
        if (!AuthSdk.isInitialized()) {
            // The rule sync error carries an empty message, unlike the city list error, which
            // carries INIT_FAIL's message.
            qrCodeRuleCallback.onError(ErrorCode.INIT_FAIL.getCode(), "");
            return;
        }
        LoaderManager.getInstance().syncRule(userId, cityCode, qrCodeRuleCallback);
    }

    @Override
    public void getQrCode(String userId, String cityCode, String serviceScope, String lng, String lat, DataCallback dataCallback) {
        SdkUtils.logDebug(String.format("@@@@@@DDD----getQrCode---- called  userId:%s,  cityCode:%s, serviceScope:%s", userId, cityCode, serviceScope));
        if (!AuthSdk.isInitialized()) {
            // Failure goes to onFailure with the INIT_FAIL code and an empty message;
            // LoaderManager is not called.
            dataCallback.onFailure(ErrorCode.INIT_FAIL.getCode(), "");
            return;
        }
        LoaderManager.getInstance().requestQrCode(userId, cityCode, serviceScope, lng, lat, dataCallback);
    }

    @Override
    public boolean initialize(Context context, String appId, String appKey, String appSecretKey) {

        boolean result = AuthSdk.initialize2(context, appId, appKey, appSecretKey);
        if (result) {
            // Runs only after AuthSdk reports a successful initialization; the same boolean is
            // then returned to the caller.
            DynamicNotification.init(context);
        }
        return result;
    }

    @Override
    public void uploadLog(String userId) {
        SdkUtils.logDebug(String.format("@@@@@@----uploadLog---- called  userId:%s,", userId));
        if (!AuthSdk.isInitialized()) {
            SdkUtils.logDebug(String.format("初始化未成功"));
            return;
        }
        // The context is read before the asynchronous lookup starts and is captured by the lambda.
        final Context context = AppContext.getInstance().getApplicationContext();
        LoaderManager.getInstance().getSessionAuth(userId, data -> handleInvalidSession(context, data));
    }

    /**
     * A null AccessInfo skips both the result handling and the upload. Otherwise TaskResultHandler
     * processes the data before SdkUtils.uploadLog is called.
     */
    private static void handleInvalidSession(Context context, AccessInfo data) {
        if (ObjectUtils.isNull(data)) return;
        TaskResultHandler.handleResult(data);
        SdkUtils.uploadLog(context);
    }

    /**
     * Null data does nothing. Otherwise the task runs only after the AccessInfo has been stored
     * under userId and flushAll has been called.
     */
    private static void handleAccessInfo(String userId, Runnable task, AccessInfo data) {
        if (ObjectUtils.isNotNull(data)) {
            AuthCache.getInstance().putRule(userId, data).flushAll();
            if (ObjectUtils.isNotNull(task)) {
                task.run();
            }
        }
    }
}
