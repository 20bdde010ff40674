// Stand-in for the ride-code SDK's hex codec (outside code).
package com.torderix.qrcode.support;

import java.nio.charset.StandardCharsets;

public final class Codec {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private Codec() {
    }

    /** Upper-case hex of the bytes. */
    public static String encode(byte[] data) {
        if (data == null) return null;
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = HEX[(data[i] >> 4) & 0xF];
            out[2 * i + 1] = HEX[data[i] & 0xF];
        }
        return new String(out);
    }

    /** Bytes of a hex string (either case); an odd length gets a leading zero. */
    public static byte[] decode(String hex) {
        if (hex == null) return null;
        String h = hex.length() % 2 == 0 ? hex : "0" + hex;
        byte[] out = new byte[h.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static String toHexString(byte[] data) {
        return encode(data);
    }

    /** Hex of the text's UTF-8 bytes. */
    public static String toHexString(String text) {
        return text == null ? null : encode(toBytes(text));
    }

    public static String toHex(byte[] data) {
        return encode(data);
    }

    public static String toHex(String text) {
        return toHexString(text);
    }

    public static byte[] toBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
