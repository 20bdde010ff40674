/* Stand-in for the identity-verification service: a check keeps its listener under its token,
 * verify id or scene id and starts the verification micro app (VerifyIdentityApp, registered as
 * manifest meta-data "app.verifyidentity"), which takes the listener back and runs the engine. */
package com.alipay.mobile.verifyidentity.alipay.service.impl;

import android.os.Bundle;

import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.callback.VerifyIdentityListener;
import com.alipay.mobile.verifyidentity.dataprovider.AppDataProvider;

import java.util.HashMap;
import java.util.Map;

public class VerifyIdentityServiceImpl extends VerifyIdentityService {
    public static final String APP_ID = "verifyidentity";

    private final Map<String, VerifyIdentityListener> listeners = new HashMap<>();
    private final Map<String, VIListenerByVerifyId> viListeners = new HashMap<>();
    private AppDataProvider appDataProvider;

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }

    @Override
    public void startVerifyByToken(String token, String bizName, Bundle params, VerifyIdentityListener listener) {
        synchronized (listeners) {
            listeners.put(token, listener);
        }
        start(params, "standard", null, token, bizName, null, null, null, null, null);
    }

    @Override
    public void startVerifyByVerifyId(String verifyId, String token, String bizName, Bundle params,
                                      VIListenerByVerifyId listener) {
        putVIListener(verifyId, listener);
        start(params, "standard", verifyId, token, bizName, null, null, null, null, null);
    }

    @Override
    public void fastVerifyWithInitRequest(String logonId, String sceneId, String bizId, String bizRequestData,
                                          Bundle params, VIListenerByVerifyId listener, String bizName) {
        putVIListener(sceneId, listener);
        start(params, "verify_init", null, null, bizName, logonId, sceneId, bizId, bizRequestData, null);
    }

    @Override
    public void fastVerifyWithModuleRequest(String verifyId, String token, String moduleName, String moduleData,
                                            String bizRequestData, Bundle params, VIListenerByVerifyId listener,
                                            String bizName) {
        putVIListener(verifyId, listener);
        Bundle all = params != null ? new Bundle(params) : new Bundle();
        all.putString("nextStep", moduleName);
        start(all, "verify_module", verifyId, token, bizName, null, null, null, bizRequestData, moduleData);
    }

    @Override
    public void unifiedStartByVerifyId(String verifyId, String moduleData, String bizRequestData, Bundle params,
                                       VIListenerByVerifyId listener) {
        putVIListener(verifyId, listener);
        start(params, "verify", verifyId, null, null, null, null, null, bizRequestData, moduleData);
    }

    /** The listener of a token check, handed out once. */
    public VerifyIdentityListener getListener(String token) {
        synchronized (listeners) {
            return listeners.remove(token);
        }
    }

    /** The listener of a verify-id (or scene-id) check, handed out once. */
    public VIListenerByVerifyId getVIListener(String id) {
        synchronized (viListeners) {
            return viListeners.remove(id);
        }
    }

    @Override
    public AppDataProvider getAppDataProvider() {
        return appDataProvider;
    }

    @Override
    public void setAppDataProvider(AppDataProvider provider) {
        appDataProvider = provider;
    }

    private void putVIListener(String id, VIListenerByVerifyId listener) {
        synchronized (viListeners) {
            viListeners.put(id, listener);
        }
    }

    private void start(Bundle params, String verifyType, String verifyId, String token, String bizName, String logonId,
                       String sceneId, String bizId, String bizRequestData, String moduleData) {
        Bundle bundle = params != null ? new Bundle(params) : new Bundle();
        bundle.putString("verifyType", verifyType);
        bundle.putString("verifyId", verifyId);
        bundle.putString("token", token);
        bundle.putString("bizName", bizName);
        bundle.putString("logonId", logonId);
        bundle.putString("sceneId", sceneId);
        bundle.putString("bizId", bizId);
        bundle.putString("bizRequestData", bizRequestData);
        bundle.putString("moduleData", moduleData);
        getMicroApplicationContext().startApp(null, APP_ID, bundle);
    }
}
