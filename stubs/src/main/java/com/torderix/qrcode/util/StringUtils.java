// Stand-in for the ride-code SDK's string helper (outside code).
package com.torderix.qrcode.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
