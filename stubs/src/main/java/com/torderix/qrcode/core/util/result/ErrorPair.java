// Stand-in for the ride-code SDK's result/reason pair used by its JS object (outside code).
package com.torderix.qrcode.core.util.result;

public class ErrorPair<A, B> {
    public final A value;
    public final B reason;

    public ErrorPair(A value, B reason) {
        this.value = value;
        this.reason = reason;
    }
}
