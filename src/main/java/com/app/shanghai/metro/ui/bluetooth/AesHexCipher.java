/*
 * Encrypts a string with AES into uppercase hex ciphertext, and decrypts such hex back into text.
 * Both directions pad the key with '0' characters to at least 16, convert it to bytes with the
 * platform default charset, and use the provider's default "AES" transformation, with the text
 * encoded as UTF-8. Hex conversion is done by hand. Checked exceptions are rethrown unchecked
 * through sneakyThrow, so callers see none declared.
 */
package com.app.shanghai.metro.ui.bluetooth;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption with the key padded to 16 characters and hex-encoded ciphertext.
 */
public class AesHexCipher {
    public static String encrypt(String aesKey, String qrCode) {
        try {
            // A key of 16 or more characters is used as is, while "abc" becomes "abc" followed by
            // thirteen '0's.
            String key = padToLength(aesKey, 16, "0");
            byte[] encrypted = encryptBytes(key.getBytes(), qrCode.getBytes("utf-8"));
            return bytesToHex(encrypted);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String decrypt(String aesKey, String qrCode) {
        try {
            String key = padToLength(aesKey, 16, "0");
            // The input must be the hex form produced by encrypt, and cipher failures surface here
            // unchecked.
            byte[] decrypted = decryptBytes(key.getBytes(), hexToBytes(qrCode));
            return new String(decrypted, "utf-8");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String padToLength(String str, int length, String padding) {
        int len = str.length();
        // Each pass appends one padding string, so with the single "0" used here the result is
        // exactly the target length.
        while (len < length) {
            StringBuffer buf = new StringBuffer();
            buf.append(str);
            buf.append(padding);
            str = buf.toString();
            len = str.length();
        }
        return str;
    }

    private static byte[] encryptBytes(byte[] key, byte[] data) {
        try {
            SecretKeySpec keySpec;
            Cipher cipher;
            keySpec = new SecretKeySpec(key, "AES");
            cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return cipher.doFinal(data);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static byte[] decryptBytes(byte[] key, byte[] data) {
        try {
            SecretKeySpec keySpec;
            Cipher cipher;
            keySpec = new SecretKeySpec(key, "AES");
            cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return cipher.doFinal(data);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static byte[] hexToBytes(String hex) {
        int m = 0, n = 0;
        // An odd trailing character is ignored, so "ABC" yields one byte.
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        byte[] ret = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            m = i * 2 + 1;
            n = m + 1;
            int intVal = Integer.valueOf(hex.substring(i * 2, m) + hex.substring(m, n), 16);
            // Parsing gives 0 to 255, and the cast wraps values above 127, so "FF" becomes -1.
            ret[i] = Byte.valueOf((byte) intVal);
        }
        return ret;
    }

    public static String bytesToHex(byte[] bytes) {
        String result = "";
        if (bytes == null) {
            result = "";
        } else {
            StringBuffer buf = new StringBuffer(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                appendHexByte(buf, bytes[i]);
            }
            result = buf.toString();
        }
        return result;
    }


    private static void appendHexByte(StringBuffer buf, byte bt) {
        final char[] hexChars = "0123456789ABCDEF".toCharArray();
        // Masking after the shift drops the sign extension, so byte -1 prints as "FF".
        buf.append(hexChars[(bt >> 4) & 0x0f]).append(hexChars[bt & 0x0f]);
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
