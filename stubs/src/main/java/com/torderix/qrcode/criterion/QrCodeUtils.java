// Stand-in for the ride-code SDK's code-script helpers (outside code): random code numbers and
// the signature over a code's data (SM2 with the SDK's own EcSignature, else RSA).
package com.torderix.qrcode.criterion;

import com.torderix.crypto.digest.EcSignature;
import com.torderix.qrcode.support.SdkUtils;

import java.security.SecureRandom;

public final class QrCodeUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    private QrCodeUtils() {
    }

    /** length random upper-case hex digits. */
    public static String randomHex(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.toUpperCase(Character.forDigit(RANDOM.nextInt(16), 16)));
        }
        return sb.toString();
    }

    /**
     * signType "SM2": SM2 signature (hex) of the hex data for userId; otherwise RSA over the text
     * (SdkUtils.signData, "RSA" = SHA1, else SHA256).
     */
    public static String signPayload(String signType, String userId, String data, String privateKey, String publicKey) {
        if ("SM2".equalsIgnoreCase(signType)) {
            return EcSignature.getInstance().signHex(data, userId, publicKey, privateKey);
        }
        return SdkUtils.signData(data, privateKey, signType);
    }
}
