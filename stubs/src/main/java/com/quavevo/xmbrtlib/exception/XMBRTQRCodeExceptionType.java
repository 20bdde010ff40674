// Stand-in for the Xiamen BRT ride-code SDK (com.quavevo.xmbrtlib, not served): the kinds of
// code errors.
package com.quavevo.xmbrtlib.exception;

public enum XMBRTQRCodeExceptionType {
    CREATE_ERROR
}
