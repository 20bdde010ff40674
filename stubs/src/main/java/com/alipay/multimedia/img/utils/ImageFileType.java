/* Stand-in for the multimedia image library's file type check, by the file's first bytes:
 * 0 JPEG, 1 PNG, 2 GIF, 3 WEBP, -1 other. */
package com.alipay.multimedia.img.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFileType {
    public static final int JPEG = 0;
    public static final int PNG = 1;
    public static final int GIF = 2;
    public static final int WEBP = 3;
    public static final int UNKNOWN = -1;

    public static int detectImageDataType(byte[] data) {
        if (data == null || data.length < 12) {
            return UNKNOWN;
        }
        if ((data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
            return JPEG;
        }
        if ((data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return PNG;
        }
        if (data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            return GIF;
        }
        if (data[0] == 'R' && data[1] == 'I' && data[2] == 'F' && data[3] == 'F'
                && data[8] == 'W' && data[9] == 'E' && data[10] == 'B' && data[11] == 'P') {
            return WEBP;
        }
        return UNKNOWN;
    }

    public static int detectImageFileType(File file) {
        byte[] head = new byte[12];
        try (InputStream in = new FileInputStream(file)) {
            return in.read(head) == head.length ? detectImageDataType(head) : UNKNOWN;
        } catch (IOException e) {
            return UNKNOWN;
        }
    }
}
