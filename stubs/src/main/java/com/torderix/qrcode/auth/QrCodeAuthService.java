// Stand-in for the ride-code SDK's QR-auth entry (outside code): hands the request to the SDK's
// merged QR authorization (QrCodeAuthManager).
package com.torderix.qrcode.auth;

import com.torderix.a.a.cache.QrCodeAuthManager;
import com.torderix.qrcode.listener.QrCodeAuthCallback;

public final class QrCodeAuthService {
    private QrCodeAuthService() {
    }

    public static void auth(String userId, String cityId, String serviceScope, String tag, QrCodeAuthCallback callback) {
        QrCodeAuthManager.getInstance().requestQrCodeAuth(userId, cityId, serviceScope, tag, callback);
    }
}
