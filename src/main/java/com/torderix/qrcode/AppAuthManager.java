/*
 * Holds one process-wide CityCallback for auth events and sorts error codes into network or server
 * failures. The single instance is created when InstanceHolder is first loaded, which happens on
 * the first getInstance call.
 */
package com.torderix.qrcode;

import com.torderix.callback.CityCallback;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.qrcode.support.ObjectUtils;

public class AppAuthManager {

    public static String appName;
    private CityCallback callback;


    private AppAuthManager() {
    }

    public static AppAuthManager getInstance() {
        return InstanceHolder.instance;
    }

    // Lazy loading static inner class
    private static class InstanceHolder {
        private static AppAuthManager instance = new AppAuthManager();
    }

    /**
     * True only when errorCode equals the NET_ERROR code or the SERVER_ERROR code.
     */
    public static final boolean isNetworkOrServerError(String errorCode) {
        return ObjectUtils.isEqual(ErrorCode.NET_ERROR.getCode(), errorCode) || ObjectUtils.isEqual(ErrorCode.SERVER_ERROR.getCode(), errorCode);
    }

    /**
     * A null callback raises IllegalArgumentException, so once a callback is set, hasNoCallback
     * stays false; a later call replaces the earlier callback.
     */
    void setCallback(CityCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("OnAppAuthCallBack is null...");
        }
        this.callback = callback;
    }

    public boolean hasNoCallback() {
        return callback == null;
    }

    public CityCallback getCallback() {
        return callback;
    }

}
