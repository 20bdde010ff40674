// Stand-in for the ride-code SDK's app-auth request callback (outside code; the host app
// implements it and answers through the given OnYXAuthApplyCallBack).
package com.torderix.yisdk.yisdkinterface;

public interface OnYXAppAuthCallBack {
    void onAppAuth(String appId, String userId, String thirdTripId, String originInfo, OnYXAuthApplyCallBack callBack);
}
