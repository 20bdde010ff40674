package com.alipay.mobile.bqcscanservice;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the scan service's camera control.
 */
public interface CameraHandler {
    void init(Context context, BQCScanCallback callback);

    void configAndOpenCamera(Map<String, Object> params);

    void onSurfaceViewAvailable();

    void closeCamera();

    void release(long engineHandle);
}
