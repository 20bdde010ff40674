// Stand-in for the ride-code SDK's SDK-auth entry (outside code): hands the request to the SDK's
// merged session authorization (SessionAuth).
package com.torderix.qrcode.auth;

import com.torderix.a.a.cache.SessionAuth;
import com.torderix.callback.CityCallback;
import com.torderix.qrcode.listener.SdkAuthCallback;

public final class SdkAuthService {
    private static final SdkAuthService INSTANCE = new SdkAuthService();

    private SdkAuthService() {
    }

    public static SdkAuthService getInstance() {
        return INSTANCE;
    }

    public void auth(String userId, String cityId, CityCallback cityCallback, SdkAuthCallback callback, String tag) {
        SessionAuth.getInstance().requestSessionAuth(userId, cityId, cityCallback, callback, tag);
    }
}
