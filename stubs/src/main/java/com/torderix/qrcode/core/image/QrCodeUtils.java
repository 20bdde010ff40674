// Stand-in for the ride-code SDK's QR image helper (outside code): draws a ride code's data as a
// QR bitmap with ZXing and hands images to the H5 page as Base64 PNG.
package com.torderix.qrcode.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torderix.qrcode.model.QrCodeData;
import com.torderix.qrcode.support.SdkUtils;

import java.io.ByteArrayOutputStream;
import java.util.EnumMap;
import java.util.Map;

public final class QrCodeUtils {
    /** Side of the code the H5 page gets, in millimetres. */
    private static final int IMAGE_SIZE_MM = 43;

    private QrCodeUtils() {
    }

    /** A size x size QR bitmap of the code data, or null when there is nothing to draw. */
    public static Bitmap createBitmap(Context context, QrCodeData data, int size) {
        if (data == null || data.getQrcodeData() == null || data.getQrcodeData().isEmpty() || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(data.getQrcodeData(), BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Base64 PNG of the code's QR image, or null. */
    public static String createImageData(QrCodeData data, Context context) {
        return encodeBitmap(createBitmap(context, data, SdkUtils.mmToPx(context, IMAGE_SIZE_MM)));
    }

    /** Base64 (no wrap) of the bitmap as PNG, or null. */
    public static String encodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
