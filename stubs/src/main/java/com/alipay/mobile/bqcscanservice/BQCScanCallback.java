package com.alipay.mobile.bqcscanservice;

/**
 * Stand-in for the scan service's camera callbacks.
 */
public interface BQCScanCallback {
    void onError(BQCScanError error);

    void onCameraOpened();

    void onParametersSetted(long engineHandle);

    void onSurfaceAvaliable();

    void onPreviewFrameShow();

    void onCameraAutoFocus(boolean success);

    void onOuterEnvDetected(boolean detected);

    void onCameraReady();

    void onCameraClose();
}
