package com.laiwang.sdk.openapi;

import android.content.Context;

import com.laiwang.sdk.message.IILWMessage;

/**
 * Stand-in for the Laiwang SDK's client handle (obfuscated names as called): a(callback) sets the
 * callback, a() tells whether the client is installed, a(context, message) sends.
 */
public interface ILWAPI {
    void a(IILaiwangApiCallback callback);

    boolean a();

    boolean a(Context context, IILWMessage message);

    /** Callback of the Laiwang client; by default it ignores the answers. */
    class IILaiwangApiCallback {
        public void onResult(int code, String message) {
        }
    }
}
