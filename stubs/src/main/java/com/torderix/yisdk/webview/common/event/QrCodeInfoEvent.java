// Stand-in for the ride-code SDK's device ride-code parameters H5 event (outside code).
package com.torderix.yisdk.webview.common.event;

public class QrCodeInfoEvent extends H5Event2 {
    public final String code, message, paramsJson;

    public QrCodeInfoEvent(String code, String message, String paramsJson) {
        this.code = code;
        this.message = message;
        this.paramsJson = paramsJson;
    }
}
