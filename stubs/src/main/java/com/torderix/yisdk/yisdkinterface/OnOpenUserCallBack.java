// Stand-in for the ride-code SDK's service-opening result callback (outside code).
package com.torderix.yisdk.yisdkinterface;

public interface OnOpenUserCallBack {
    void onSuccess();

    void onFail(String errorCode, String errorMsg);
}
