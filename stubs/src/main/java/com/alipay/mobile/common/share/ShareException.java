package com.alipay.mobile.common.share;

/**
 * Stand-in for a failed share, with its status code (1001 cancelled, 1002/1003 channel errors).
 */
public class ShareException extends RuntimeException {
    private int statusCode;

    public ShareException() {
        super();
    }

    public ShareException(String message) {
        super(message);
    }

    public ShareException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public ShareException(int statusCode) {
        super("share failed: " + statusCode);
        this.statusCode = statusCode;
    }

    public ShareException(Throwable cause) {
        super(cause);
    }

    public int getStatusCode() {
        return statusCode;
    }
}
