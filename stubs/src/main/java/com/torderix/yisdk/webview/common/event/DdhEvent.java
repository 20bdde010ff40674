// Stand-in for the ride-code SDK's "user authorisation" H5 event (outside code).
package com.torderix.yisdk.webview.common.event;

public class DdhEvent extends H5Event2 {
    public final String userId, successCallback, failCallback;

    public DdhEvent(String userId, String successCallback, String failCallback) {
        this.userId = userId;
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }
}
