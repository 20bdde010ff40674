/* Stand-in for the multimedia module's Falcon image cutter (its native decoder is not rebuilt):
 * decodes with BitmapFactory, sampled down near the wanted size, then cuts and scales. Crop mode 0
 * keeps the centre, 1 the top. */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.image.assist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.File;

public class FalconFacade {
    private static final FalconFacade INSTANCE = new FalconFacade();

    public static FalconFacade get() {
        return INSTANCE;
    }

    public Bitmap cutImage(File file, Rect region, int width, int height, int cropMode) {
        return cut(decode(file, null, width, height), region, width, height, cropMode);
    }

    public Bitmap cutImage(byte[] data, int width, int height, int cropMode) {
        return cut(decode(null, data, width, height), null, width, height, cropMode);
    }

    public Bitmap cutImageKeepRatio(File file, int width, int height) {
        return fit(decode(file, null, width, height), width, height);
    }

    public Bitmap cutImageKeepRatio(byte[] data, int width, int height) {
        return fit(decode(null, data, width, height), width, height);
    }

    private static Bitmap decode(File file, byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(file, data, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(file, data, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image");
        }
        return bitmap;
    }

    private static Bitmap decode(File file, byte[] data, BitmapFactory.Options options) {
        return file != null ? BitmapFactory.decodeFile(file.getAbsolutePath(), options)
                : BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** The part at the wanted aspect ratio (the region when given), scaled to width x height. */
    static Bitmap cut(Bitmap source, Rect region, int width, int height, int cropMode) {
        Rect keep = region;
        if (keep == null) {
            float wanted = (float) width / height;
            int w = source.getWidth();
            int h = source.getHeight();
            if ((float) w / h > wanted) {
                int cw = Math.round(h * wanted);
                keep = new Rect((w - cw) / 2, 0, (w - cw) / 2 + cw, h);
            } else {
                int ch = Math.round(w / wanted);
                int top = cropMode == 1 ? 0 : (h - ch) / 2;
                keep = new Rect(0, top, w, top + ch);
            }
        }
        Bitmap part = Bitmap.createBitmap(source, keep.left, keep.top, keep.width(), keep.height());
        return Bitmap.createScaledBitmap(part, width, height, true);
    }

    /** The whole image scaled to fit inside width x height. */
    static Bitmap fit(Bitmap source, int width, int height) {
        float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
        if (scale >= 1f) {
            return source;
        }
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
    }
}
