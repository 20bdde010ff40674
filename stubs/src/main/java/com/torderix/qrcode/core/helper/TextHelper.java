// Stand-in for the ride-code SDK's text helper (outside code).
package com.torderix.qrcode.core.helper;

public final class TextHelper {
    private TextHelper() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
