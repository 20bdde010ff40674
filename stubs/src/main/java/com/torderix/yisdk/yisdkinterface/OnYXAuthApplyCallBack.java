// Stand-in for the ride-code SDK's app-auth answer (outside code).
package com.torderix.yisdk.yisdkinterface;

public interface OnYXAuthApplyCallBack {
    void needAuthCallBack(String authStr, String signature, String signType);
}
