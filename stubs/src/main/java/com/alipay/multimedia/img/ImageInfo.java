/* Stand-in for the multimedia image library's image information: the stored size, the EXIF
 * rotation and the size as shown (correctWidth x correctHeight, swapped for 90 and 270). */
package com.alipay.multimedia.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class ImageInfo {
    public int width;
    public int height;
    public int orientation;
    public int correctWidth;
    public int correctHeight;

    private static ImageInfo of(int width, int height, int orientation) {
        ImageInfo info = new ImageInfo();
        info.width = width;
        info.height = height;
        info.orientation = orientation;
        boolean turned = orientation == 90 || orientation == 270;
        info.correctWidth = turned ? height : width;
        info.correctHeight = turned ? width : height;
        return info;
    }

    private static int degrees(ExifInterface exif) {
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    public static ImageInfo getImageInfo(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int orientation = 0;
        try {
            orientation = degrees(new ExifInterface(path));
        } catch (IOException | RuntimeException e) {
            // no EXIF: not rotated
        }
        return of(options.outWidth, options.outHeight, orientation);
    }

    public static ImageInfo getImageInfo(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int orientation = 0;
        try {
            orientation = degrees(new ExifInterface(new ByteArrayInputStream(data)));
        } catch (IOException | RuntimeException e) {
            // no EXIF: not rotated
        }
        return of(options.outWidth, options.outHeight, orientation);
    }

    public static ImageInfo getImageInfo(Bitmap bitmap, int orientation) {
        return of(bitmap.getWidth(), bitmap.getHeight(), orientation);
    }

    @Override
    public String toString() {
        return "ImageInfo{" + width + "x" + height + ", orientation=" + orientation + "}";
    }
}
