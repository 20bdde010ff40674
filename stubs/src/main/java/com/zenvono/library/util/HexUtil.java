// Stand-in for the Shanghai ride-code SDK's hex helper (com.zenvono.library.util).
package com.zenvono.library.util;

import java.nio.charset.StandardCharsets;

public class HexUtil {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /** Upper-case hex of the bytes. */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }

    public static String bytesToHex(byte[] bytes) {
        return toHex(bytes);
    }

    /** Bytes of a hex text; an odd length is read with a leading 0. */
    public static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /** Hex of a non-negative int in the fewest whole bytes. */
    public static String intToHex(int value) {
        String hex = Integer.toHexString(value).toUpperCase();
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }

    /** Eight binary digits per byte. */
    public static String toBinaryString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 8);
        for (byte b : bytes) {
            String bits = Integer.toBinaryString(b & 0xff);
            for (int i = bits.length(); i < 8; i++) {
                sb.append('0');
            }
            sb.append(bits);
        }
        return sb.toString();
    }

    public static String bytesToText(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Seconds of the code's clock: Beijing time (UTC+8) counted like epoch seconds. */
    public static int currentSeconds() {
        return (int) ((System.currentTimeMillis() + 8 * 3600 * 1000L) / 1000);
    }
}
