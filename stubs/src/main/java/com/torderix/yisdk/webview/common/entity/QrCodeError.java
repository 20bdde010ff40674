// Stand-in for the ride-code SDK's QR error answer to the H5 page (outside code).
package com.torderix.yisdk.webview.common.entity;

public class QrCodeError {
    private final String errorCode;
    private final String errorMsg;

    public QrCodeError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
