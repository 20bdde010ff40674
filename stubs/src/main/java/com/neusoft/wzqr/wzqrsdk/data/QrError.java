// Stand-in for the Wenzhou ride-code SDK (com.neusoft.wzqr, not served): why no code came.
package com.neusoft.wzqr.wzqrsdk.data;

public class QrError {
    private final int code;
    private final String message;

    public QrError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
