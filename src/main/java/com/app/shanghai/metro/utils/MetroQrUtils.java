package com.app.shanghai.metro.utils;

/**
 * Byte and hex helpers of the metro QR code and its gate protocol. Hex text is upper case, two
 * digits a byte.
 */
public class MetroQrUtils {

    private static final String HEX = "0123456789ABCDEF";

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX.charAt((b >> 4) & 0x0F)).append(HEX.charAt(b & 0x0F));
        }
        return sb.toString();
    }

    /** The two period bytes as hex; callers parse it with radix 16. */
    public static String bytesPeriodTimeToHexString(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    /** Hex text (either case, even length) to bytes. */
    public static byte[] hexStringToByte(String hex) {
        String upper = hex.toUpperCase();
        byte[] result = new byte[upper.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int high = HEX.indexOf(upper.charAt(2 * i));
            int low = HEX.indexOf(upper.charAt(2 * i + 1));
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            result[i] = (byte) ((high << 4) | low);
        }
        return result;
    }

    public static byte[] HexStringtoBytes(String hex) {
        return hexStringToByte(hex);
    }

    /** Shortest whole-byte hex of a non-negative value: 5 gives "05", 300 gives "012C". */
    public static String intToHexString(int value) {
        String hex = Integer.toHexString(value).toUpperCase();
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }

    /** Eight 0/1 digits per byte, most significant bit first. */
    public static String bytesToBinaryString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 8);
        for (byte b : bytes) {
            for (int bit = 7; bit >= 0; bit--) {
                sb.append((b >> bit) & 1);
            }
        }
        return sb.toString();
    }

    /** Unix time in seconds. */
    public static int _getCurrentSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
