// Stand-in for the ride-code SDK's Base64 codec (outside code), on android.util.Base64 (the flags
// are Base64's).
package com.torderix.qrcode.support;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class Base64Codec {
    private Base64Codec() {
    }

    public static byte[] encode(byte[] data, int flags) {
        return Base64.encode(data, flags);
    }

    /** Base64 text of the string's UTF-8 bytes; null stays null. */
    public static String encode(String text, int flags) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), flags);
    }

    public static byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }
}
