// Stand-in for the ride-code SDK's response-signature check (outside code): the "sign" header must
// be the Base64 RSA-SHA256 signature of the body under the platform public key the SDK was
// initialised with.
package com.torderix.sdk.qrcode.support;

import com.torderix.a.a.storage.SessionState;
import com.torderix.qrcode.support.RsaUtils;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class SignatureChecker {
    private SignatureChecker() {
    }

    public static boolean verify(Map<String, String> headers, byte[] body, String userId) {
        String sign = headers == null ? null : headers.get("sign");
        if (sign == null || body == null) {
            return false;
        }
        return RsaUtils.verifySha256(new String(body, StandardCharsets.UTF_8), sign, SessionState.getCityId());
    }
}
