// Stand-in for the ride-code SDK's three-value result tuple (outside code). Callers read its
// positions as ready/code, errorMessage/description and needAuth/syncTag; CachedResult extends it.
package com.torderix.qrcode.support.result;

public class QrAuthCheckResult<A, B, C> {
    public final A ready, code;
    public final B errorMessage, description;
    public final C needAuth, syncTag;

    public QrAuthCheckResult(A a, B b, C c) {
        ready = code = a;
        errorMessage = description = b;
        needAuth = syncTag = c;
    }
}
