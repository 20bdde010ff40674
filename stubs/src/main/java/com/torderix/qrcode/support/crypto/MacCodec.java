// Stand-in for the ride-code SDK's MAC helper (outside code): HMAC-SHA256 of the UTF-8 text with
// the UTF-8 key, Base64 with the given android.util.Base64 flags.
package com.torderix.qrcode.support.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MacCodec {
    public static String createMac(String text, String key, int flags) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), flags);
        } catch (Exception e) {
            return null;
        }
    }
}
