/* Stand-in for the multimedia image library's decoder: decodes with BitmapFactory (sampled down
 * to the longest side the options allow) and crops bitmaps; YUV output needs the native library,
 * so a YUV request fails. */
package com.alipay.multimedia.img.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.alipay.multimedia.img.ImageInfo;

import java.io.File;

public class ImageDecoder {

    public static DecodeResult decodeBitmap(File file, DecodeOptions options) {
        DecodeResult result = new DecodeResult();
        if (options.resultFormat == 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            result.bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), sampled(bounds, options));
        }
        return result;
    }

    public static DecodeResult decodeBitmap(byte[] data, DecodeOptions options) {
        DecodeResult result = new DecodeResult();
        if (options.resultFormat == 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            result.bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, sampled(bounds, options));
        }
        return result;
    }

    /** The sample size that brings the longest side down to the mode's limit. */
    static BitmapFactory.Options sampled(BitmapFactory.Options bounds, DecodeOptions options) {
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        if (options.mode instanceof DecodeOptions.MaxLenMode) {
            int maxLen = ((DecodeOptions.MaxLenMode) options.mode).maxLen;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (decode.inSampleSize * 2) >= maxLen) {
                decode.inSampleSize *= 2;
            }
        }
        return decode;
    }

    /** The bitmap turned by rotation degrees, then cut to the crop. */
    public static DecodeResult processBitmap(Bitmap bitmap, int rotation, CropOptions crop) {
        Bitmap source = bitmap;
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            source = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        DecodeResult result = new DecodeResult();
        int x = Math.max(0, Math.min(crop.startPoint.x, source.getWidth() - 1));
        int y = Math.max(0, Math.min(crop.startPoint.y, source.getHeight() - 1));
        int width = Math.min(crop.cutSize.width, source.getWidth() - x);
        int height = Math.min(crop.cutSize.height, source.getHeight() - y);
        result.bitmap = Bitmap.createBitmap(source, x, y, width, height);
        return result;
    }

    /** YUV processing needs the native library: the result is empty. */
    public static DecodeResult processBitmap(byte[] yuvData, ImageInfo yuvInfo, CropOptions crop) {
        return new DecodeResult();
    }
}
