package com.app.shanghai.metro.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a picture before upload.
 */
public class ImageUtils {

    /**
     * Writes the picture at srcPath as a JPEG of at most maxSizeKb to outPath, lowering the quality
     * step by step; returns outPath, or srcPath when it cannot be read or written. When
     * deleteSource is set the original is removed after a successful write.
     */
    public static String compressAndGenImage(String srcPath, String outPath, int maxSizeKb, boolean deleteSource) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return srcPath;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() / 1024 > maxSizeKb && quality > 10) {
            bytes.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            return srcPath;
        }
        if (deleteSource) {
            new java.io.File(srcPath).delete();
        }
        return outPath;
    }
}
