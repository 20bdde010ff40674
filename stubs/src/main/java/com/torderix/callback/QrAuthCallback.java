// Stand-in for the ride-code SDK's QR-auth result callback (outside code).
package com.torderix.callback;

public interface QrAuthCallback {
    void onSuccess();

    void onFailure(boolean needSdkAuth, String errorCode, String errorMsg);

    /** Early-exit form of onFailure. */
    default void onResult(Boolean needSdkAuth, String errorCode, String errorMsg) {
        onFailure(needSdkAuth != null && needSdkAuth, errorCode, errorMsg);
    }
}
