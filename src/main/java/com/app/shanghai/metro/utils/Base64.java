package com.app.shanghai.metro.utils;

/**
 * Base64 text of bytes and back (standard alphabet, padded, one line), as keys and signatures
 * are passed.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /** Line breaks and spaces in the text are ignored. */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
