// Stand-in for the ride-code SDK's QR-auth request tuple (outside code).
package com.torderix.qrcode.support.result;

public class QrAuthData<A, B, C, D, E> {
    public final A userId;
    public final B cityId;
    public final C serviceScope;
    public final D TAG;
    public final E key;

    public QrAuthData(A userId, B cityId, C serviceScope, D tag, E key) {
        this.userId = userId;
        this.cityId = cityId;
        this.serviceScope = serviceScope;
        this.TAG = tag;
        this.key = key;
    }
}
