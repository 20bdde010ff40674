// Stand-in for the ride-code SDK's session-auth listener (outside code); callers override
// onSuccess and onError.
package com.torderix.callback;

public interface SessionAuthListener {
    void onSuccess();

    default void onFailure(String errorCode, String errorMsg) {
        onError(errorCode, errorMsg);
    }

    default void onError(String errorCode, String errorMsg) {
    }
}
