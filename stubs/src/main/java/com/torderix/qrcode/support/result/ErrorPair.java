// Stand-in for the ride-code SDK's two-value tuple (outside code); the callers read the two
// positions as first/key/errorCode/code and second/value/errorMessage/message.
package com.torderix.qrcode.support.result;

public class ErrorPair<A, B> {
    public final A first, key, errorCode, code;
    public final B second, value, errorMessage, message;

    public ErrorPair(A a, B b) {
        first = key = errorCode = code = a;
        second = value = errorMessage = message = b;
    }
}
