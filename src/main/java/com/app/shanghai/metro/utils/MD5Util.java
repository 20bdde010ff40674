/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or null
 * if hashing throws, including for a null input.
 */
package com.app.shanghai.metro.utils;

import java.security.MessageDigest;

public class MD5Util {
    public static final String encrypt(String sourceStr) {
        char hexDigits[] = new char[]{
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        String hash = null;
        try {
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] btInput = sourceStr.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int k = 0, length = md.length;
            char[] hexChars = new char[length * 2];
            for (int i = 0; i < length; i++) {
                byte digestByte = md[i];
                // The shift binds before the mask, and the mask drops sign-extended bits: byte
                // 0xA3 (-93) gives high nibble 10 → 'a' and low nibble 3 → '3'.
                hexChars[k++] = hexDigits[digestByte >>> 4 & 0xf];
                hexChars[k++] = hexDigits[digestByte & 0xf];
            }
            hash = new String(hexChars);
        } catch (Exception e) {
        }
        return hash;
    }
}
