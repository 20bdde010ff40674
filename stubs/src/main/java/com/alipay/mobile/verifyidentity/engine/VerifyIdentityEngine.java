/* Stand-in for the identity-verification engine (a sign-in service, not rebuilt): the checks
 * (SMS code, password, face) run against the wallet's server, which this app can't reach, so each
 * check answers its listener at once that verification is unavailable (code UNAVAILABLE). */
package com.alipay.mobile.verifyidentity.engine;

import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.callback.VerifyIdentityListener;
import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;
import com.alipay.mobile.verifyidentity.dataprovider.AppDataProvider;

public class VerifyIdentityEngine {
    public static final String UNAVAILABLE = "2003";
    private static VerifyIdentityEngine sInstance;
    private AppDataProvider appDataProvider;

    public static synchronized VerifyIdentityEngine getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VerifyIdentityEngine();
        }
        return sInstance;
    }

    public void setAppDataProvider(AppDataProvider provider) {
        appDataProvider = provider;
    }

    public void startVerifyByToken(String token, String bizName, Bundle params, VerifyIdentityListener listener) {
        if (listener != null) {
            listener.onVerifyResult(token, bizName, unavailable());
        }
    }

    public void startVerifyByVerifyId(String verifyId, String token, String bizName, Bundle params,
                                      VIListenerByVerifyId listener) {
        answer(verifyId, bizName, listener);
    }

    public void fastVerifyWithInitRequest(String logonId, String sceneId, String bizId, String bizRequestData,
                                          Bundle params, VIListenerByVerifyId listener, String bizName) {
        answer(null, bizName, listener);
    }

    public void fastVerifyWithModuleRequest(String verifyId, String token, String moduleName, String moduleData,
                                            String bizRequestData, Bundle params, VIListenerByVerifyId listener,
                                            String bizName) {
        answer(verifyId, bizName, listener);
    }

    public void unifiedStartByVerifyId(String verifyId, String moduleData, String bizRequestData, Bundle params,
                                       VIListenerByVerifyId listener) {
        answer(verifyId, null, listener);
    }

    private static void answer(String verifyId, String bizName, VIListenerByVerifyId listener) {
        if (listener != null) {
            listener.onVerifyResult(verifyId, bizName, null, unavailable());
        }
    }

    private static VerifyIdentityResult unavailable() {
        return new VerifyIdentityResult(UNAVAILABLE, "身份验证服务暂不可用");
    }
}
