/*
 * Serves as the public entry point: a lazily created singleton that extends AuthSdk and forwards
 * every AuthBridge call to the service that QrCodeServiceFactory chose. It also has operations
 * that bypass that delegate: clearing the auth cache, registering the auth callback in
 * AppAuthManager, and setting the travel domain in SessionState.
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
import com.torderix.qrcode.model.helper.AuthCache;
import com.torderix.a.a.storage.SessionState;

public class QrCodeManager extends AuthSdk implements AuthBridge {

    private static final String tag = QrCodeManager.class.getSimpleName();

    private static QrCodeManager instance;
    /**
     * Set when the instance is constructed; the factory chooses its service once in a static
     * block, so the delegate cannot change afterwards.
     */
    private AuthBridge delegate = QrCodeServiceFactory.getService();

    public static QrCodeManager getInstance() {
        if (instance == null) {
            instance = new QrCodeManager();
        }
        return instance;
    }

    @Override
    public String postTask(String userId, Runnable task) {
        return delegate.postTask(userId, task);
    }


    @Override
    public void getCityList(String userId, @NonNull CityCallback ruleCallback, @NonNull ResultCallback cityCallback) {
        delegate.getCityList(userId, ruleCallback, cityCallback);
    }

    @Override
    @Deprecated
    public void synQrCodeRule(String userId, String cityCode, @NonNull CityCallback cityCallback, QrCodeRuleCallback qrCodeRuleCallback) {
        delegate.synQrCodeRule(userId, cityCode, cityCallback, qrCodeRuleCallback);
    }

    @Override
    public void getQrCode(String userId, String cityCode, String serviceScope, String lng, String lat, DataCallback dataCallback) {
        delegate.getQrCode(userId, cityCode, serviceScope, lng, lat, dataCallback);
    }

    @Override
    public boolean initialize(Context context, String appId, String appKey, String appSecretKey) {
        return delegate.initialize(context, appId, appKey, appSecretKey);
    }

    /**
     * Returns the debugMode field inherited from AuthSdk instead of asking the delegate.
     */
    @Override
    public boolean getDebugMode() {
        return debugMode;
    }

    public void clearCache() {
        AuthCache.getInstance().clearAll();
    }

    /**
     * A null callback still reaches AppAuthManager.setCallback, which throws
     * IllegalArgumentException; the NonNull annotation does not enforce anything at runtime.
     */
    public void registerAuthCallback(@NonNull CityCallback callback) {
        AppAuthManager.getInstance().setCallback(callback);
    }

    @Override
    public void uploadLog(String userId) {
        delegate.uploadLog(userId);
    }

    /**
     * QrCodeUrls builds its URLs from this domain only once, when that class is first loaded. This
     * must therefore be called before any request touches QrCodeUrls for the domain to take
     * effect.
     */
    public void setTravelDomain(String domain) {
        SessionState.setTravelDomain(domain);
    }
}
