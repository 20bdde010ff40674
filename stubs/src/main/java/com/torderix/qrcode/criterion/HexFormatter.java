// Stand-in for the ride-code SDK's fixed-width hex formatter (outside code): the value's low
// `bytes` bytes, big-endian, as upper-case hex.
package com.torderix.qrcode.criterion;

public final class HexFormatter {
    private HexFormatter() {
    }

    public static String format(long value, int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = bytes - 1; i >= 0; i--) {
            sb.append(String.format("%02X", (value >>> (8 * i)) & 0xFF));
        }
        return sb.toString();
    }
}
