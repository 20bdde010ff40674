// Stand-in for the Xiamen BRT ride-code SDK (com.quavevo.xmbrtlib, not served): hex helpers.
package com.quavevo.xmbrtlib.net;

public class HexUtils {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }

    public static String bytesToHexString(byte[] bytes) {
        return bytesToHex(bytes);
    }

    public static byte[] hexToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = hexToByte(hex.substring(2 * i, 2 * i + 2));
        }
        return out;
    }

    /** One byte from two hex digits. */
    public static byte hexToByte(String hex) {
        return (byte) Integer.parseInt(hex, 16);
    }

    /** An unsigned hex number of up to 8 digits. */
    public static long hexToInt(String hex) {
        return Long.parseLong(hex, 16);
    }

    public static long parseValue(String hex) {
        return hexToInt(hex);
    }
}
