/*
 * Provides static entry points for SDK setup and the two authorisation flows, sharing the static
 * initialized flag and appContext. initialize2 does its work once, deriving the package name and
 * signing hash and passing them with the caller's keys to AuthManager.init; later calls return the
 * stored flag. authorizeSession checks its inputs, sends the session request through
 * QrCodeRequests, and on success stores the result with AuthManager.saveSdkAuth before reporting
 * onComplete. authorizeQrCode needs initialisation and a valid session authorisation before it
 * delegates to QrCodeAuthManager, and handleErrorCode clears cached data for two server error
 * codes.
 */
package com.torderix.a.a.cache;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.torderix.qrcode.QrCodeManager;
import com.torderix.qrcode.request.QrCodeRequests;
import com.torderix.callback.ProgressCallback;
import com.torderix.callback.QrAuthCallback;
import com.torderix.sdk.core.function.Functions;
import com.android.volley.VolleyError;
import com.torderix.jsbridge.WebViewManager;
import com.torderix.qrcode.model.AccessResponse;
import com.torderix.qrcode.model.RequestSign;
import com.torderix.net.request.sign.SignParams;
import com.torderix.net.request2.ApiException;
import com.torderix.qrcode.sdk.rule.SyncRules;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.qrcode.support.AppContext;
import com.torderix.qrcode.support.log.Logger2;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.SignatureHasher;
import com.torderix.qrcode.support.result.ErrorPair;

/**
 * SDK授权api
 * 1 handleErrorCode 处理应用授权逻辑
 * 2 authorizeSession 进行会话授权
 * 3 authorizeQrCode  进行码授权
 */
public class AuthSdk {
    /**
     * Set only by initialize2 from the result of AuthManager.init; authorizeSession and
     * authorizeQrCode refuse to proceed while it is false.
     */
    protected static boolean initialized = false;
    protected static Context appContext;
    protected static boolean debugMode;

    /**
     * 授权码验证接口回调结果处理
     */
    private static void notifyResult(QrAuthCallback callback, Boolean isSdkAuth, String errCode, String message) {
        // Null-safe wrapper, so early failures in authorizeQrCode reach the callback only when one
        // was given.
        if (callback != null) {
            callback.onResult(isSdkAuth, errCode, message);
        }
    }

    /**
     * An ApiException passes the server's own code and message on through reportError; any other
     * Volley error is reported with the SESSION_AUTH_THROWABLE_ERROR code.
     */
    private static void handleThrowable(ProgressCallback callback, VolleyError error) {
        SdkUtils.logDebug("var1:" + error.toString() + error.getMessage());
        if (error instanceof ApiException) {
            //接口实际返回的错误信息
            ApiException e = (ApiException) error;
            Runnable noArg = () -> reportError(callback, e);
            noArg.run();
        } else {
            //请求CLIENT失败
            error.getCause();
            ErrorCode err = ErrorCode.fromKey("SESSION_AUTH_THROWABLE_ERROR");
            callback.onProgressError(err.getCode(), err.getMessage());
        }
    }

    private static void reportError(ProgressCallback progressCallback, ApiException e) {
        if (progressCallback != null) {
            progressCallback.onProgressError(e.getCode(), e.getErrorMessage());
        }
    }

    private static void handleSessionAuthResult(ProgressCallback progressCallback, String userId, String appKey, String appSecret, long currentTimestamp, AccessResponse response) {
        // A null response or a non-success code reports an error. A success code is saved first,
        // and onComplete fires only if saveSdkAuth accepted it; a rejected save reports
        // SESSION_AUTH_RESULT_VERIFY_FAILED.
        if (response == null) {
            ErrorCode err = ErrorCode.fromKey("PLATFORM_RESPONSE_SESSIONAUTH_RESULT_ISNULL");
            progressCallback.onProgressError(err.getCode(), err.getMessage());
        } else if (response.isSuccessCode()) {
            // Arguments come from the lambda in authorizeSession. Here appKey holds the random
            // value, which saveSdkAuth takes as the city id, and appSecret holds the public key
            // used to encrypt the secrets.
            ErrorPair<Boolean, String> errorPair = AuthManager.saveSdkAuth(userId, appKey, appSecret, currentTimestamp, response.getResult());
            boolean success = errorPair.first;
            if (success) {
                progressCallback.onComplete();
            } else {
                SdkUtils.logDebug("saveSessionAuth result: " + errorPair.second);
                ErrorCode err = ErrorCode.fromKey("SESSION_AUTH_RESULT_VERIFY_FAILED");
                progressCallback.onProgressError(err.getCode(), err.getMessage());
            }
        } else {
            progressCallback.onProgressError(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * 发码授权验证
     */
    @SuppressWarnings("JavaDoc")
    public static synchronized void authorizeQrCode(String userId,
                                                    String action,
                                                    String appId,
                                                    String type,
                                                    @NonNull QrAuthCallback callback) {

        // Checks run in order: initialisation, then session authorisation for userId, then an
        // empty userId or action. The first failure is reported with false and ends the call.
        Functions.BooleanStringCallback<Boolean, String, String> cbFunc = (v1, v2, v3) -> notifyResult(callback, v1, v2, v3);
        /*1:SDK是否初始化*/
        if (!AuthSdk.isInitialized()) {
            cbFunc.accept(false, ErrorCode.INIT_FAIL.getCode(), ErrorCode.INIT_FAIL.getMessage());
            return;
        }
        //判断sdk授权信息是否有效
        if (!AuthManager.checkSdkAuthStatus(userId)) {
            ErrorCode errorCode = ErrorCode.fromKey("QR_AUTH_SESSION_INVALIDATE");
            cbFunc.accept(false, errorCode.getCode(), errorCode.getMessage());
            return;
        }

        /*3：必要信息是否为空*/
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(action)) {
            ErrorCode errorCode = ErrorCode.fromKey("QR_AUTH_PARAMETER_IS_EMPTY");
            cbFunc.accept(false, errorCode.getCode(), errorCode.getMessage());
            return;
        }
        // The request reaches QrCodeAuthManager only when every check has passed, and that manager
        // receives the callback directly.
        QrCodeAuthManager.getInstance().requestQrCodeAuth(userId, action, appId, type, callback);
    }

    /**
     * 进行会话授权
     */
    @SuppressWarnings("JavaDoc")
    public static synchronized void authorizeSession(String appKey,
                                                     String appId,
                                                     String sign,
                                                     String userId,
                                                     String random,
                                                     String publicKey,
                                                     @NonNull ProgressCallback callback) {
        //初始化状态
        if (!initialized) {
            callback.onProgressError(ErrorCode.INIT_FAIL.getCode(), ErrorCode.INIT_FAIL.getMessage());
            return;
        }
        // appKey, appId and sign must all be non-empty; otherwise SESSION_AUTH_PARAMETER_IS_EMPTY
        // is reported.
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(sign)) {
            // The user id is taken from the RequestSign built from appKey and must equal the
            // caller's userId before any request is sent.
            RequestSign requestSign = SdkUtils.createRequest(appKey);
            if (requestSign == null) {
                ErrorCode errorCode = ErrorCode.fromKey("SESSION_AUTH_AUTHSTRIFO_IS_NULL");
                callback.onProgressError(errorCode.getCode(), errorCode.getMessage());
                return;
            }
            String userIdTmp = requestSign.getUserId();
            if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(userIdTmp)) {
                ErrorCode errorCode = ErrorCode.fromKey("SESSION_AUTH_RANDOM_IS_NULL");
                callback.onProgressError(errorCode.getCode(), errorCode.getMessage());
                return;
            }
            //用户不一致
            if (!ObjectUtils.isEqual(userId, userIdTmp)) {
                callback.onProgressError(ErrorCode.USERID_INCONFORMITY.getCode(), ErrorCode.USERID_INCONFORMITY.getMessage());
                return;
            }
            //会话授权申请
            long currentTimestamp = System.currentTimeMillis();
            // currentTimestamp is taken before the request is sent. It travels through saveSdkAuth
            // to saveQrCodeAuth, where it feeds each certificate's expiry calculation.
            QrCodeRequests.authenticateSdk(appKey,
                    appId,
                    sign,
                    random,
                    publicKey,
                    response -> handleSessionAuthResult(callback, userIdTmp, random, publicKey, currentTimestamp, response),
                    err -> handleThrowable(callback, (VolleyError) err));
        } else {
            ErrorCode errorCode = ErrorCode.fromKey("SESSION_AUTH_PARAMETER_IS_EMPTY");
            callback.onProgressError(errorCode.getCode(), errorCode.getMessage());
        }
    }


    /**
     * 初始化sdk
     */
    public static boolean initialize2(Context context,
                                      String appKey,
                                      String appId,
                                      String sign) {
        //已经初始化就返回
        if (initialized) {
            // Once initialised, later calls return true without using the new context or
            // arguments.
            return initialized;
        }
        //---------静态信息初始化 begin-----------------------
        appContext = context;
        //FaaPackageName 发码用的包名
        final String FaaPackageName = context.getPackageName();
        String sha1 = SignatureHasher.getSignatureHash(context, FaaPackageName);
        Logger2.log("-->packageName:" + FaaPackageName +
                "-->sha1:" + sha1);
        // AuthManager.init receives the signature hash as appSec and the package name as cityId.
        // An empty argument makes it throw, which leaves initialized false.
        initialized = AuthManager.init(context, appKey, sha1, FaaPackageName, appId, sign);

        // AppContext, the syncRule setting and WebViewManager are set up whether init returned
        // true or false.
        AppContext.init(context);
        AppContext.getSettings().put(
                "syncRule",
                SyncRules.get());
        WebViewManager.init(context);

        return initialized;
    }

    /**
     * 授权失效处理
     */
    public static final boolean handleErrorCode(String code) {
        boolean isSdkAuthAuth = false;
        // code must not be null, because a switch on a String throws NullPointerException for
        // null. Only "0002" and "0003" clear the QrCodeManager cache and return true; every other
        // code returns false.
        switch (code) {
            case "0002":
            case "0003":
                SdkUtils.logDebug(String.format("XXXXX receive errorCode from server,[errorCode: %s] do clear local all cache !!!!!!", code));
                QrCodeManager.getInstance().clearCache();
                isSdkAuthAuth = true;
                break;
            case "1001":
            case "0001":
            default:
                break;
        }
        return isSdkAuthAuth;
    }


    /**
     * SDK appContext
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * SDK 初始化状态
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 生成请求序列号
     */
    public static String generateSequence() {
        return SignParams.generateSequence();
    }

    /**
     * 是否是调试模式
     */
    public void setDebugMode(boolean debugMode) {
        // Writes the static field, so the value is shared by every AuthSdk instance.
        AuthSdk.debugMode = debugMode;
    }

    public boolean getDebugMode() {
        return debugMode;
    }


}
