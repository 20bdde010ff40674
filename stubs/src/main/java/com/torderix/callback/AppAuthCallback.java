// Stand-in for the ride-code SDK's app-auth answer callback (outside code). The SDK answers it
// under three names; each one hands on to the next, so an implementation overrides one of them.
package com.torderix.callback;

public interface AppAuthCallback {
    default void onNeedAuth(String authStr, String signature, String extra) {
        onAuthResult(authStr, signature, extra);
    }

    default void onAuthResult(String authStr, String signature, String extra) {
        onResult(authStr, signature, extra);
    }

    default void onResult(String authStr, String signature, String extra) {
    }
}
