// Stand-in for the ride-code SDK's rule-sync result callback (outside code).
package com.torderix.callback;

public interface QrCodeRuleCallback {
    void onSuccess();

    void onError(String errorCode, String errorMsg);

    default void onFailure(String errorCode, String errorMsg) {
        onError(errorCode, errorMsg);
    }
}
