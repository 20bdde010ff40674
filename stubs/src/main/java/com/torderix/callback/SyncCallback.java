// Stand-in for the ride-code SDK's rule-sync callback (outside code). Implementations override
// onSuccess and either onError or onFailure(code, msg); a sync that ends without new rules
// (onFailure(), onUnchanged) or on the caller's own timeout goes on like a success.
package com.torderix.callback;

public interface SyncCallback {
    void onSuccess();

    default void onError(String errorCode, String errorMsg) {
        onFailure(errorCode, errorMsg);
    }

    default void onFailure(String errorCode, String errorMsg) {
    }

    default void onFailure() {
        onUnchanged();
    }

    default void onUnchanged() {
        onSuccess();
    }

    default void onTimeout() {
        onSuccess();
    }
}
