/*
 * Singleton entry point for signing, SDK authorisation, opening the user service and signature
 * checks; signing and verification delegate straight to SdkUtils. authorize and openUserService
 * first check that AppAuthManager has a callback registered, and otherwise fail at once through
 * the caller's callback. openUserService then hands the request to the stored OnAppDredgeCallBack
 * and maps its DredgeBackListener result onto onSuccess or onFail.
 */
package com.torderix.yisdk;

import android.support.annotation.NonNull;

import com.torderix.qrcode.AppAuthManager;
import com.torderix.callback.ProgressCallback;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.yisdk.yisdkinterface.DredgeBackListener;
import com.torderix.yisdk.yisdkinterface.OnAppDredgeCallBack;
import com.torderix.yisdk.yisdkinterface.OnOpenUserCallBack;

public class AppDredgeManager {

    /**
     * The holder class is loaded, and the instance built, on the first getInstance call.
     */
    private static class InstanceHolder {
        static AppDredgeManager instance = new AppDredgeManager();
    }

    public static AppDredgeManager getInstance() {
        return InstanceHolder.instance;
    }

    private OnAppDredgeCallBack dredgeCallBack;

    private AppDredgeManager() {
    }

    public OnAppDredgeCallBack getDredgeCallBack() {
        return dredgeCallBack;
    }

    /**
     * 生成签名
     */
    public String buildSign(String userId, String thirdTripId, String appId, String appKey, String cityId, String systemCode, String nonce, String timeout) {
        return SdkUtils.signRequest(userId, thirdTripId, appId, appKey, cityId, systemCode, nonce, timeout);
    }

    public String buildUrlSign(String userId, String thirdTripId, String appId, String appKey, String cityId, String systemCode, String nonce, String timeout) {
        return SdkUtils.signWithPlatformPublicKey(userId, thirdTripId, appId, appKey, cityId, systemCode, nonce, timeout);
    }


    /**
     * 客户端授权使用sdk
     *
     * @param token            token
     * @param listener         监听结果
     */
    public void authorize(String appId, @NonNull final ProgressCallback listener, String token) {
        if (AppAuthManager.getInstance().getCallback() == null) {
            // Fails synchronously with the SESSIONAUTH_FAIL code, so the listener gets an error
            // without any request being made.
            listener.onProgressError(ErrorCode.SESSIONAUTH_FAIL.getCode(), "授权失败");
            return;
        }
        // The listener's onComplete and onProgressError are passed as method references, so the
        // result or error reaches the caller's ProgressCallback directly.
        SdkUtils.requestSdkAuth(appId, null, null, listener::onComplete, listener::onProgressError, token);
    }

    /**
     * 开通方法
     */
    public void openUserService(final String systemCode, final String appId, @NonNull final OnOpenUserCallBack openBackCall) {
        if (AppAuthManager.getInstance().hasNoCallback()) {
            // Both missing-callback cases report the same code 9999 and message, so a caller
            // cannot tell them apart by code.
            openBackCall.onFail("9999", "开通监听器未注册");
        } else {
            // This is read from the singleton rather than this instance; a missing dredge
            // callback is reported the same way as a missing listener.
            OnAppDredgeCallBack dredgeCur = AppDredgeManager.getInstance().getDredgeCallBack();
            if (dredgeCur == null) {
                openBackCall.onFail("9999", "开通监听器未注册");
                return;
            }
            dredgeCur.onAppDredge(systemCode, appId, new DredgeBackListener() {
                @Override
                public void onResult(String systemCode, boolean succ, String code, String message) {
                    // Only succ decides the outcome; on success the code and message from the
                    // dredge callback are dropped.
                    if (succ) {
                        openBackCall.onSuccess();
                    } else {
                        openBackCall.onFail(code, message);
                    }
                }
            });
        }
    }

    /**
     * 第三方验证签名
     */
    public boolean verifySign(String mchId, String userId, String cityId, String timestamp, String nonce, String signature, String checkUrl) {
        return SdkUtils.verifySignature(mchId, userId, cityId, timestamp, nonce, signature, checkUrl);
    }
}
