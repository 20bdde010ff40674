package com.alipay.android.phone.mobilecommon.multimedia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Stand-in for the image toolkit's crop: the middle of the picture at the given size's aspect,
 * scaled to that size (null when the stream holds no picture).
 */
public class FalconImageProxy {
    public static Bitmap cutImage_backgroud(InputStream in, int width, int height) {
        Bitmap source = BitmapFactory.decodeStream(in);
        if (source == null || width <= 0 || height <= 0) {
            return null;
        }
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
