// Stand-in for the Shanghai ride-code SDK's name hasher (com.zenvono.library.util): MD5 hex, so
// file names don't show the mobile number.
package com.zenvono.library.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class StringHasher {

    public static String hash(String text) {
        try {
            return HexUtil.toHex(MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
