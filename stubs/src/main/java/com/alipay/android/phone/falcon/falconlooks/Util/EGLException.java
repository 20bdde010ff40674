/* Stand-in for the Falcon SDK's EGL failure. */
package com.alipay.android.phone.falcon.falconlooks.Util;

public class EGLException extends Exception {
    public EGLException(String message) {
        super(message);
    }
}
