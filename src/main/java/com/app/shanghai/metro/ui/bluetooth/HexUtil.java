/*
 * Converts between byte arrays and hexadecimal text, two digits per byte. Both public methods
 * return null for null or empty input. The reverse method upper-cases its input first, so the
 * lowercase output of bytesToHexString converts back unchanged.
 */
package com.app.shanghai.metro.ui.bluetooth;

public class HexUtil {
    /**
     * 字节数组转为十六进制字符串，数组为空时返回null
     */
    public static String bytesToHexString(byte[] bytearray) {
        String result = "";
        if (bytearray != null && bytearray.length > 0) {
            int length = bytearray.length;
            for (int i = 0; i < length; i++) {
                // Masking with 0xFF turns a negative byte into 0..255, so -1 gives "ff" rather
                // than a sign-extended value.
                String hexString = Integer.toHexString(bytearray[i] & 0xFF);
                // Single-digit values get a leading '0' character, e.g. 0x0A gives "a", which is
                // written as "0a".
                if (hexString.length() < 2)
                    result += 0;
                result += hexString;
            }
            return result;
        }
        return null;
    }

    /**
     * 十六进制字符串转换为字节数组，字符串为空时返回null
     *
     * @param src String
     */
    public static byte[] hexStringToBytes(String src) {
        if (src == null || src.equals("")) {
            return null;
        }
        src = src.toUpperCase();
        // An odd-length string loses its last character, because length / 2 rounds down.
        byte[] ret = new byte[src.length() / 2];
        char[] tmp = src.toCharArray();
        for (int i = 0; i < ret.length; i++) {
            // The even index supplies the high nibble and the odd index the low one, e.g. "0AFF"
            // gives 0x0A and 0xFF (stored as -1).
            ret[i] = (byte) (charToByte(tmp[i * 2]) << 4 | charToByte(tmp[i * 2 + 1]));
        }
        return ret;
    }

    private static byte charToByte(char c) {
        // A character's position in the digit table is its value; a character not in the table
        // gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

}
