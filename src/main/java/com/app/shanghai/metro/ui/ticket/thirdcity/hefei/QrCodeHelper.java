/*
 * Turns a hexadecimal string into a QR code bitmap, with an optional logo drawn in the centre.
 * hex2Byte turns the text into raw bytes. encodeQrBitmap carries those bytes through ZXing as
 * ISO-8859-1 text and paints the module matrix black on white. addCenterLogo copies the result
 * onto a new bitmap with the logo scaled on top. Failures are printed and give null, or the image
 * without a logo.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeHelper {
    // Parses hex digits into bytes, skipping any other characters; an odd digit count pads the first byte.
    public static byte[] hex2Byte(String str) {
        // str must be non-null. Upper-casing first lets lowercase digits count. The first pass
        // only counts valid digits so the output array can be sized exactly.
        char[] chars = str.toUpperCase().toCharArray();
        int nLen = 0;
        for (int i = 0; i < chars.length; i++) {
            if ((chars[i] >= '0' && chars[i] <= '9')
                    || (chars[i] >= 'A' && chars[i] <= 'F')) {
                nLen++;
            }
        }
        // Two digits per byte, rounded up. For "ABC", nLen is 3 and the array holds 2 bytes.
        byte[] nData = new byte[(nLen + 1) >> 1];
        // Starting at index 1 for an odd count puts the first digit alone in the low nibble of
        // byte 0. Tracing "ABC": A gives byte0 = 0x0A, then B and C fill byte1 = 0xBC, so the
        // result is {0x0A, 0xBC}.
        int n = nLen & 1;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                // Shifting the previous nibble up before OR-ing in the new one builds each byte
                // high digit first. For "AB CD", the space is skipped and the result is {0xAB,
                // 0xCD}.
                nData[n >> 1] <<= 4;
                nData[n >> 1] |= chars[i] - 0x30;
                n++;
            }
            else if (chars[i] >= 'A' && chars[i] <= 'F') {
                nData[n >> 1] <<= 4;
                nData[n >> 1] |= chars[i] - 0x41 + 10;
                n++;
            }
        }
        return nData;
    }

    public static Bitmap createQrBitmap(String content, int widthPix, int heightPix) {
        return createQrBitmapWithLogo(content, widthPix, heightPix, null);
    }

    /**
     * content is hex text, not the payload itself, so a string with no hex digits produces an
     * empty array and a null bitmap.
     */
    public static Bitmap createQrBitmapWithLogo(String content, int widthPix, int heightPix, Bitmap logoBitmap) {
        byte[] rb = hex2Byte(content);
        return encodeQrBitmap(rb, widthPix, heightPix, logoBitmap);
    }

    public static Bitmap encodeQrBitmap(byte content[], int widthPix, int heightPix, Bitmap logoBitmap) {
        String contentBuffer = "";
        try {
            // ISO-8859-1 maps each byte 0 to 255 to exactly one char, so binary bytes pass through
            // the String unchanged.
            contentBuffer = new String(content, "iso8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // Empty input, whether from an empty array or a failed decode, gives null before ZXing
            // is called.
            if ("".equals(contentBuffer)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // The same charset is given to the encoder so it writes the chars back as the original
            // bytes. Level H adds the most redundancy, which lets part of the code be covered by a
            // centre logo. The margin is a quiet zone of 3 modules.
            hints.put(EncodeHintType.CHARACTER_SET, "iso8859-1");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 3);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(contentBuffer, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // The matrix is requested at the target pixel size, so each pixel maps one-to-one to a
            // matrix cell in row-major order.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = Color.BLACK;
                    } else {//设置QR二维码的背景颜色
                        pixels[y * widthPix + x] = Color.WHITE;  //预设背景区域色
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix,
                    Bitmap.Config.ARGB_8888);

            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            // With a null logo this returns the plain code bitmap.
            return addCenterLogo(bitmap, logoBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a new bitmap only when both images are non-empty and drawing succeeds. Otherwise it
     * returns null for a missing or zero-size base, or the base bitmap unchanged.
     */
    public static Bitmap addCenterLogo(Bitmap bitmap, Bitmap logoBitmap) {
        if (bitmap == null) {
            return null;
        } else if (logoBitmap == null) {
            return bitmap;
        } else {
            Canvas mCanvas;
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            int logoWidth = logoBitmap.getWidth();
            int logoHeight = logoBitmap.getHeight();
            if (bitmapWidth == 0 || bitmapHeight == 0) {
                return null;
            }

            if (logoWidth == 0 || logoHeight == 0) {
                return bitmap;
            }

            // Scales the logo to one fifth of the code's width. For a 500-pixel code and a
            // 200-pixel logo the factor is 0.5, so the logo is drawn 100 pixels wide.
            float scaleFactor = bitmapWidth * 1.0F / 5 / logoWidth;
            Bitmap newBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            try {
                mCanvas = new Canvas(newBitmap);
                mCanvas.drawBitmap(bitmap, 0, 0, null);
                // Scaling about the centre, then drawing the logo at the offset that centres it
                // unscaled, keeps the shrunk logo centred as well.
                mCanvas.scale(scaleFactor, scaleFactor, bitmapWidth / 2, bitmapHeight / 2);
                mCanvas.drawBitmap(logoBitmap, (bitmapWidth - logoWidth) / 2, (bitmapHeight - logoHeight) / 2, null);
                return newBitmap;
            } catch (Exception e) {
                e.getStackTrace();
            }

            return bitmap;
        }
    }
}
