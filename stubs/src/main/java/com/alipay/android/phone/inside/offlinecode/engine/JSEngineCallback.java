/* Stand-in for the Alipay inside offline-code SDK's script answer callback. */
package com.alipay.android.phone.inside.offlinecode.engine;

public interface JSEngineCallback {
    void onComplete(String result);

    void onError(Throwable t);
}
