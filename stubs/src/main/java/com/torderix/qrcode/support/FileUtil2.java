// Stand-in for the ride-code SDK's file and digest helper (outside code).
package com.torderix.qrcode.support;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileUtil2 {
    private FileUtil2() {
    }

    /** The file as UTF-8 text, or null when it can't be read. */
    public static String readText(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Lower-case MD5 hex of the text. */
    public static String md5(String text) {
        return Md5Util.md5Hex(text);
    }

    /** The request parameter form of a value: its MD5 hex. */
    public static String encodeParam(String text) {
        return md5(text);
    }

    /** Lower-case MD5 hex of the file's bytes, or null when it can't be read. */
    public static String computeMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
