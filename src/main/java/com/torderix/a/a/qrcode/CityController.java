/*
 * Fetches a user's city list for the SDK after confirming that the SDK is initialized and the user
 * id is non-empty, then resets the stored session and saves the user id as the token. If
 * AuthManager reports the user is not yet authorized, a session authorization runs through
 * SdkUtils, and on success the whole check-and-fetch sequence is re-entered with the same tag.
 * Otherwise CityListManager is asked for the list directly. Every outcome reaches the caller's
 * ResultCallback, and each step logs with one tag that ties a request's log lines together.
 */
package com.torderix.a.a.qrcode;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.torderix.a.a.cache.AuthManager;
import com.torderix.a.a.cache.AuthSdk;
import com.torderix.a.a.cache.CityListManager;
import com.torderix.sdk.core.function.Functions;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.callback.CityCallback;
import com.torderix.callback.ResultCallback;
import com.torderix.qrcode.support.CallBudget;
import com.torderix.qrcode.support.SdkUtils;

import java.util.List;

/**
 * 城市相关控制类<p>
 */
public class CityController {
        
    /**
     * Single shared instance, created lazily by getInstance and never reset here.
     */
    private static CityController instance;

    /**
     * Returns the shared controller, creating it on the first call and returning that same object
     * on every later call.
     */
    public static CityController getInstance() {
        if (instance == null) {
            instance = new CityController();
        }
        return instance;
    }

    /**
     * 城市列表<p>
     * @param argUserId 用户标识
     * @param argCallback 授权回调
     * @param argResultCallback 城市列表回调
     */
    public void getCityList(String argUserId, @NonNull CityCallback argCallback,
                            @NonNull ResultCallback argResultCallback) {
        // Joins the method name and a sequence from AuthSdk, so a sequence of 7 gives the tag
        // "getCityList-7". The tag is passed through every later step so that one request's log
        // lines can be matched.
        String tag = new StringBuffer("getCityList").append("-").append(AuthSdk.generateSequence()).toString();

        log(String.format(">>> getCityList. <TAG:%s> ", tag));

        getCityListWithTag(argUserId, argCallback, argResultCallback, tag);
    }

    /**
     * Does the work of getCityList and is also re-entered from sessionAuthSuccess after
     * authorization, reusing the caller's tag and both callbacks.
     */
    private void getCityListWithTag(String argUserId, @NonNull CityCallback argCallback,
                                   @NonNull ResultCallback argResultCallback, String argTag) {
        log(String.format("----- getCityList. <TAG:%s> param: [userId:%s]", argTag, argUserId));

        // Initialization is checked before the user id, so an uninitialized SDK reports INIT_FAIL
        // even when the id is also empty.
        if (!AuthSdk.isInitialized()) {
            ErrorCode sdkNotInit = ErrorCode.INIT_FAIL;
            log(String.format("<<< getCityList >_<|||. <TAG:%s> fail, errorCode:%s , reason:%s", argTag, sdkNotInit.getCode(), sdkNotInit.getMessage()));

            argResultCallback.onError(sdkNotInit.getCode(), sdkNotInit.getMessage());
            return;
        }

        // Null and empty ids both fail here with PARAMETER_ERROR, and the return leaves the stored
        // session untouched.
        if (TextUtils.isEmpty(argUserId)) {
            ErrorCode parameterError = ErrorCode.PARAMETER_ERROR;
            log(String.format("<<< getCityList >_<|||. <TAG:%s> fail, errorCode:%s , reason:%s", argTag, parameterError.getCode(), parameterError.getMessage()));

            argResultCallback.onError(parameterError.getCode(), parameterError.getMessage());
            return;
        }

        /**
         * 清理session数据 开始新的一次授权
         */
        PreferenceStore.clearSession();
        /**
         * 保存token
         */
        PreferenceStore.saveToken(argUserId);

        // Clearing the session and saving the token happen on every pass, including the pass after
        // authorization, so the session is reset before each status check. An unauthorized user
        // goes to session authorization with an empty city id.
        if (!AuthManager.checkSdkAuthStatus(argUserId)) {
            log(String.format("~~~~~ getCityList. <TAG:%s> forSessionAuth...", argTag));
            /**
             * 进行session授权
             * 获取城市列表
             */
            authorizeCity(argUserId, "", argTag, argCallback, argResultCallback);
        } else {
            log(String.format("~~~~~ getCityList. <TAG:%s> SessionAuth... pass...", argTag));

            // Authorized users get the list straight from CityListManager, and the inner callback
            // only logs before forwarding the result or error unchanged.
            CityListManager.getInstance().requestCityList(argUserId, argTag,
                    new ResultCallback() {
                        @Override
                        public void onSuccess(List<Object> result) {
                            logMessage(String.format("<<< getCityList ^_^. <TAG:%s> ...", argTag));

                            argResultCallback.onSuccess(result);
                        }

                        @Override
                        public void onError(String code, String desc) {
                            logMessage(String.format("<<< getCityList >_<|||. <TAG:%s> onError failed, value:[errorCode:%s ,errorMsg:%s]", argTag, code, desc));
                            argResultCallback.onError(code, desc);
                        }
                    }
            );
        }
    }


    /**
     * sdk session 授权<p>
     *
     * @param argUserId 用户标识
     * @param argCityId 被选城市Id
     * @param argTag 本次请求的标签
     * @param argCallback 授权回调
     * @param argResultCallback 城市列表回调
     */
    private void authorizeCity(String argUserId, String argCityId, String argTag, @NonNull CityCallback argCallback,
                              @NonNull ResultCallback argResultCallback) {
        log(String.format("----- sessionAuthForGetCity. <TAG:%s> param: [cityId:%s]", argTag, argCityId));

        // On success the same tag, user id and callbacks are carried back into getCityListWithTag.
        Runnable onSuccess = () -> sessionAuthSuccess(argTag, argUserId, argCallback, argResultCallback);

        // On failure the SDK's code and message are handed to sessionAuthFailed together with the
        // caller's ResultCallback.
        Functions.ErrorCallback<String, String> onError = (error_code, error_msg) -> sessionAuthFailed(argTag, argResultCallback, error_code, error_msg);

        // The error handler is wrapped by a CallBudget built with 0, and the budget then runs the
        // authorization task. Only the wrapped error handler reaches SdkUtils, while onSuccess is
        // passed as is.
        CallBudget budget = new CallBudget(0);
        Functions.ErrorCallback wrappedOnError = budget.wrapConsumer2(onError);
        budget.setTask(() -> sessionAuthDo(argTag, argUserId, argCityId, argCallback, onSuccess, wrappedOnError)).runTask();
    }

    /**
     * Hands the user id, city id, CityCallback and both handlers to SdkUtils.requestSdkAuth, which
     * decides which handler is invoked.
     */
    private static void sessionAuthDo(String argTag, String argUserId, String argCityId, CityCallback argCallback, Runnable onSuccess, Functions.ErrorCallback onError) {
        log(String.format("~~~~~ sessionAuthForGetCity. <TAG:%s> do...", argTag));

        SdkUtils.requestSdkAuth(argUserId, argCityId, argCallback, onSuccess, onError, argTag);
    }

    private void sessionAuthSuccess(String argTag, String argUserId,CityCallback argCallback, ResultCallback argResultCallback) {
        logMessage(String.format("~~~~~ sessionAuthForGetCity. <TAG:%s> Success...", argTag));

        getCityListWithTag(argUserId, argCallback, argResultCallback, argTag);
    }

    private static void sessionAuthFailed(String argTag, ResultCallback argResultCallback, String error_code, String error_desc) {
        logMessage(String.format("~~~~~ sessionAuthForGetCity. <TAG:%s> Failed... result [errorCode:%s, desc:%s]", argTag, error_code, error_desc));

        logMessage(String.format("<<< getCityList >_<|||. <TAG:%s> onError failed, value:[errorCode:%s ,errorMsg:%s]", argTag, error_code, error_desc));

        // The SDK's own error code and description are only logged. The caller always receives
        // RULE_FAIL's code with the fixed message "授权失败".
        argResultCallback.onError(ErrorCode.RULE_FAIL.getCode(), "授权失败");
    }

    /**
     * Package-visible wrapper around log, used by the result and authorization callbacks in this
     * class.
     */
    static void logMessage(String argMessage) {
        log(argMessage);
    }

    /**
     * Every message gets the "ControllerCity: " prefix and is written through SdkUtils.logDebug.
     */
    private static void log(String argMessage) {
        SdkUtils.logDebug("ControllerCity: " + argMessage);
    }

}
