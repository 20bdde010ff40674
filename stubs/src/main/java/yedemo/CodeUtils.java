// Stand-in for the Qingdao SDK's demo helpers (yedemo, not served): hex and code
// checks. A gate's advert belongs to the shown code when it carries the code's first four bytes
// (its first 8 hex digits) after the advert's service UUID.
package yedemo;

import android.os.Build;

public class CodeUtils {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static boolean isKitKatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }

    public static byte[] toBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static boolean checkCode(String record, String qrCode) {
        if (record == null || qrCode == null || qrCode.length() < 8 || record.length() < 14) {
            return false;
        }
        return record.substring(14).toLowerCase().contains(qrCode.substring(0, 8).toLowerCase());
    }
}
