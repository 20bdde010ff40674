// Stand-in for the ride-code SDK's byte helper (outside code).
package com.torderix.qrcode.support;

import java.nio.charset.StandardCharsets;

public final class ByteUtils {
    private ByteUtils() {
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
