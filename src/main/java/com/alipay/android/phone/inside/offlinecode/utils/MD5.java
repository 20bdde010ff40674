/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns it as
 * lowercase hex. Any failure is rethrown unchecked.
 */
package com.alipay.android.phone.inside.offlinecode.utils;

import java.security.MessageDigest;

public class MD5 {

    private static String toHex(byte[] buffer) {
        StringBuffer sb = new StringBuffer(buffer.length * 2);
        for (int i = 0; i < buffer.length; i++) {
            // High nibble first: byte 0xA5 gives 'a' then '5'. Masking with 0xf0 before the shift
            // drops the sign bits of negative bytes.
            sb.append(Character.forDigit((buffer[i] & 0xf0) >> 4, 16));
            sb.append(Character.forDigit(buffer[i] & 0xf, 16));
        }
        return sb.toString();
    }

    public static String getHexDigest(String str) {
        try {
            MessageDigest messageDigest = null;
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            return toHex(messageDigest.digest());
        } catch (Throwable e) {
            // sneakyThrow never returns normally; writing throw here only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
