// Stand-in for the ride-code SDK's session/access-id H5 event (outside code). With callbacks it
// asks for the user's access id; without, it asks for the session of action (user) and params
// (activation code).
package com.torderix.yisdk.webview.common.event;

public class JsInvokeEvent extends H5Event2 {
    public final String userId, activeCode, successCallback, errorCallback, callback, action, params;

    public JsInvokeEvent(String userId, String activeCode, String successCallback, String errorCallback) {
        this.userId = userId;
        this.activeCode = activeCode;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        this.callback = successCallback;
        this.action = userId;
        this.params = activeCode;
    }

    public JsInvokeEvent(String userId, String activeCode) {
        this(userId, activeCode, null, null);
    }
}
