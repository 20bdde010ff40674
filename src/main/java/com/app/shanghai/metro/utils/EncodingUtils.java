/*
 * Draws QR codes and CODE_128 barcodes with ZXing into ARGB bitmaps, one opaque black or white
 * pixel for each matrix cell. The QR methods differ in how the content becomes the encoded string
 * (hex decoded to bytes read as ISO-8859-1, or the text as given) and in error-correction level.
 * Each can center a logo through addLogo and return the image as JPEG bytes at quality 100.
 * createBarcode returns a Bitmap instead and can add the content as text below it through
 * showContent. Failures give null; createQRImageNingBo alone returns an empty array for empty
 * content.
 */
package com.app.shanghai.metro.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class EncodingUtils {
    /**
     * 生成二维码
     * @param content 输入信息
     * @param width 二维码宽度
     * @param bitmap 二维码中间图片
     */
    public static byte[] createQRImage(String content, int width, int height, Bitmap bitmap) {
        // Stays null for null or empty content as well as on failure.
        byte[] qrCode = null;
        try {
            if (!TextUtils.isEmpty(content)) {
                byte[] bytes = MetroQrUtils.hexStringToByte(content);
                String contentQr = new String(bytes,"ISO-8859-1");
                HashMap<EncodeHintType, Object> hints = new HashMap<>();
                hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");  // 字符转码格式设置
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); //容错级别
                hints.put(EncodeHintType.MARGIN, 0); //空白边距
                //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
                BitMatrix bitMatrix = new QRCodeWriter().encode(contentQr, BarcodeFormat.QR_CODE, width, height, hints);
                //二维矩阵转为一维数组
                int[] pixels = new int[width * height];
                // Row-major layout: with width 300, cell (2, 1) lands at index 1*300+2 = 302.
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
                //生成二维码图片的格式，使用ARGB_8888
                Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The stride equals width because pixels holds exactly width cells per row.
                newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

                // addLogo returns null when the QR bitmap has zero size or drawing fails; the null
                // check below then leaves qrCode null.
                if (bitmap != null) {
                    newBitmap = addLogo(newBitmap, bitmap);
                }

                if (null != newBitmap) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    //设置压缩格式可以不同
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    qrCode = baos.toByteArray();
                    // The bitmap is not returned, so it is recycled right after compressing to
                    // free its pixels early.
                    if (!newBitmap.isRecycled()) {
                        newBitmap.recycle();
                    }
                    baos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from hex decoding, makes the result null rather than a
            // partial image.
            qrCode = null;
        }
        return qrCode;
    }

    /**
     * Returns null for a null or zero-size QR bitmap or when drawing fails, and the QR bitmap
     * itself for a null or zero-size logo. Otherwise it returns a new bitmap, and the inputs are
     * left as they were.
     */
    private static Bitmap addLogo(Bitmap bpmQRCODE, Bitmap bpmLOGO) {//logo默认为二维码的1/5
        Bitmap bpmDSTBMP = null;
        if (bpmQRCODE == null) {
            return null;
        }
        if (bpmLOGO == null) {
            return bpmQRCODE;
        }
        int wQRCODE = bpmQRCODE.getWidth();
        int hQRCODE = bpmQRCODE.getHeight();
        int wLOGO = bpmLOGO.getWidth();
        int hLOGO = bpmLOGO.getHeight();
        if (wQRCODE == 0 || hQRCODE == 0) {
            return bpmDSTBMP;
        }
        if (wLOGO == 0 || hLOGO == 0) {
            return bpmQRCODE;
        }
        // Scale that makes the drawn logo width a fifth of the QR width: a 500 px QR with a 200 px
        // logo gives 500/5/200 = 0.5, so the logo is drawn 100 px wide.
        float factor = 1.0f * wQRCODE / 5 / wLOGO;
        bpmDSTBMP = Bitmap.createBitmap(wQRCODE, hQRCODE, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bpmDSTBMP);
            canvas.drawBitmap(bpmQRCODE, 0, 0, null);
            // The scale pivots on the QR center, and the logo is placed centered in unscaled
            // coordinates, so it stays centered after scaling.
            canvas.scale(factor, factor, wQRCODE / 2, hQRCODE / 2);
            canvas.drawBitmap(bpmLOGO, (wQRCODE - wLOGO) / 2, (hQRCODE - hLOGO) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bpmDSTBMP = null;
            e.getStackTrace();
        }
        return bpmDSTBMP;
    }

    /**
     * 生成宁波二维码
     *
     * @param content        输入信息
     * @param width          二维码宽度
     * @param bitmap         二维码中间图片
     */
    public static byte[] createQRImageNingBo(String content, int width, int height, Bitmap bitmap) {
        // Unlike the other QR methods, empty content gives an empty array, not null.
        byte[] qrCode = null;
        try {
            if (TextUtils.isEmpty(content)) {
                qrCode = new byte[0];
            } else {
                byte[] contentQrBytes = content.getBytes();
                HashMap<EncodeHintType, Object> hints = new HashMap<>();
                hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");  // 字符转码格式设置
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L); //容错级别
                hints.put(EncodeHintType.MARGIN, 0); //空白边距
                //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
                BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
                //二维矩阵转为一维数组
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
                //生成二维码图片的格式，使用ARGB_8888
                Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                if (bitmap != null) {
                    newBitmap = addLogo(newBitmap, bitmap);
                }
                if (null != newBitmap) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    //设置压缩格式可以不同
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    qrCode = baos.toByteArray();
                    if (!newBitmap.isRecycled()) {
                        newBitmap.recycle();
                    }
                    baos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            qrCode = null;
        }
        return qrCode;
    }

    /**
     * 生成杭州二维码
     *
     * @param content        输入信息
     * @param width          二维码宽度
     * @param bitmap         二维码中间图片
     */
    public static byte[] createHangZhouQRImage(String content, int width, int height, Bitmap bitmap) {
        byte[] qrCode = null;
        try {
            if (!TextUtils.isEmpty(content)) {
                // Uses MetroQrUtils.HexStringtoBytes, not the hexStringToByte used by
                // createQRImage, and level L instead of H; the steps after that are the same.
                byte[] bytes = MetroQrUtils.HexStringtoBytes(content);
                String contentQr = new String(bytes,"ISO-8859-1");
                HashMap<EncodeHintType, Object> hints = new HashMap<>();
                hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");  // 字符转码格式设置
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L); //容错级别
                hints.put(EncodeHintType.MARGIN, 0); //空白边距
                //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
                BitMatrix bitMatrix = new QRCodeWriter().encode(contentQr, BarcodeFormat.QR_CODE, width, height, hints);
                //二维矩阵转为一维数组
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
                //生成二维码图片的格式，使用ARGB_8888
                Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

                if (bitmap != null) {
                    newBitmap = addLogo(newBitmap, bitmap);
                }

                if (null != newBitmap) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    //设置压缩格式可以不同
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    qrCode = baos.toByteArray();
                    if (!newBitmap.isRecycled()) {
                        newBitmap.recycle();
                    }
                    baos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            qrCode = null;
        }
        return qrCode;
    }
    /**
     * 生成二维码
     *
     * @param content 二维码的内容
     * @param width   内容的宽度
     * @param height  内容的高度
     * @param logo    中间的logo
     */
    public static byte[] createQRCode(String content, int width, int height, Bitmap logo) {
        // Content is encoded as given with level H; null or "" returns null, and exceptions are
        // swallowed without logging, also giving null.
        byte[] bytes = null;
        try {
            if (content == null || "".equals(content)) {
                return bytes;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix result = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (result.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                bitmap = addLogo(bitmap, logo);
            }
            if (null != bitmap) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                //设置压缩格式可以不同
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                bytes = baos.toByteArray();
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                baos.close();
            }
        } catch (Exception e) {
        }
        return bytes;
    }

    /**
     * Returns a Bitmap, not JPEG bytes. Only WriterException is caught, so other exceptions from
     * encoding or drawing reach the caller.
     */
    public static Bitmap createBarcode(String content, int width, int height, boolean isShowContent) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Bitmap bitmap = null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//字符转码格式设置
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        MultiFormatWriter write = new MultiFormatWriter();
        try {
            BitMatrix matrix = write.encode(content, BarcodeFormat.CODE_128, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // showContent returns a new, taller bitmap.
            if (isShowContent) {
                bitmap = showContent(bitmap, content);
            }
        } catch (WriterException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Returns a copy of the barcode with the content drawn as text in extra rows below it, or null
     * for empty content or a null bitmap.
     */
    private static Bitmap showContent(Bitmap bitmap, String content) {
        if (TextUtils.isEmpty(content) || bitmap == null) {
            return null;
        }
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        int size = 20;
        paint.setTextSize(size);
        // Measured at size 20 and cast to int, so fractional pixels are dropped.
        int width = (int) paint.measureText(content);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int height = (int) (fontMetrics.bottom - fontMetrics.top);
        // Integer division gives a whole-number scale: a 400 px bitmap and 150 px text give
        // 400/150 = 2, so the text is drawn twice as wide.
        paint.setTextScaleX(bitmap.getWidth() / width);
        // The baseline sits one text height below the barcode, and the output adds two text
        // heights of rows. With a 100 px barcode and a 24 px text height, the bitmap is 148 px
        // tall and the baseline is at 124.
        int y = bitmap.getHeight() + height;
        // ARGB_4444 uses 4 bits per channel here, unlike the ARGB_8888 barcode it copies.
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + height * 2, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas();
        canvas.drawColor(Color.WHITE);
        canvas.setBitmap(resultBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The text starts a tenth of the bitmap width from the left edge.
        canvas.drawText(content, bitmap.getWidth() / 10, y, paint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return resultBitmap;
    }
}
