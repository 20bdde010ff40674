// Stand-in for the ride-code SDK's four-value result tuple (outside code). The SDK's callers read
// the same four positions under several names, so each position carries all of them.
package com.torderix.qrcode.support.result;

public class CachedResult<A, B, C, D> extends QrAuthCheckResult<A, B, C> {
    public final A first, isProcess, valid, d;
    public final B second, checkResult, reason, name, e;
    public final C third, maxCount, privateSecret, key, c;
    public final D fourth, message, appId, value, b;

    public CachedResult(A a, B b, C c, D d) {
        super(a, b, c);
        first = isProcess = valid = this.d = a;
        second = checkResult = reason = name = this.e = b;
        third = maxCount = privateSecret = key = this.c = c;
        fourth = message = appId = value = this.b = d;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ", " + third + ", " + fourth + ")";
    }
}
