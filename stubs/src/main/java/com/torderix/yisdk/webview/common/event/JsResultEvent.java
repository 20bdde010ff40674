// Stand-in for the ride-code SDK's "get QR code" H5 event (outside code).
package com.torderix.yisdk.webview.common.event;

public class JsResultEvent extends H5Event2 {
    public final String userId, cardId, serviceScope, bizParam, extParam, successCallback, errorCallback;

    public JsResultEvent(String userId, String cardId, String serviceScope, String bizParam, String extParam,
                         String successCallback, String errorCallback) {
        this.userId = userId;
        this.cardId = cardId;
        this.serviceScope = serviceScope;
        this.bizParam = bizParam;
        this.extParam = extParam;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }
}
