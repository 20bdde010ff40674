/* Stand-in for the Falcon SDK's smart image cutter (its subject detection is native, not
 * rebuilt): it keeps the centre of the image at the wanted aspect ratio, and is needed only when
 * the image's and the wanted ratio differ by more than a tenth. */
package com.alipay.android.phone.falcon.falconlooks.SmartCut;

import android.graphics.Bitmap;

public class SmartImgCutter {
    private static final float RATIO_TOLERANCE = 0.1f;

    public boolean idNeedSmartCut(int width, int height, int wantedWidth, int wantedHeight) {
        if (width <= 0 || height <= 0 || wantedWidth <= 0 || wantedHeight <= 0) {
            return false;
        }
        float ratio = (float) width / height;
        float wanted = (float) wantedWidth / wantedHeight;
        return Math.abs(ratio - wanted) / wanted > RATIO_TOLERANCE;
    }

    public SmartCutInfo getCutRectFromBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight, int rotation) {
        SmartCutInfo info = centre(bitmap.getWidth(), bitmap.getHeight(), wantedWidth, wantedHeight);
        info.bitmap = bitmap;
        return info;
    }

    public SmartCutInfo getCutRectFromYuv(byte[] yuv, int width, int height, int wantedWidth, int wantedHeight,
                                          int rotation) {
        SmartCutInfo info = centre(width, height, wantedWidth, wantedHeight);
        info.data = yuv;
        return info;
    }

    private static SmartCutInfo centre(int width, int height, int wantedWidth, int wantedHeight) {
        SmartCutInfo info = new SmartCutInfo();
        float wanted = (float) wantedWidth / wantedHeight;
        if ((float) width / height > wanted) {
            info.height = height;
            info.width = Math.round(height * wanted);
        } else {
            info.width = width;
            info.height = Math.round(width / wanted);
        }
        info.coordinate_x = (width - info.width) / 2;
        info.coordinate_y = (height - info.height) / 2;
        info.isUseSmartCut = info.width > 0 && info.height > 0;
        return info;
    }
}
