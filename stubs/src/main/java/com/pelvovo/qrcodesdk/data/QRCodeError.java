// Stand-in for the Ningbo ride-code SDK (com.pelvovo.qrcodesdk, not served): an error handed to
// the listener.
package com.pelvovo.qrcodesdk.data;

public class QRCodeError {
    private final int code;
    private final String message;

    public QRCodeError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
