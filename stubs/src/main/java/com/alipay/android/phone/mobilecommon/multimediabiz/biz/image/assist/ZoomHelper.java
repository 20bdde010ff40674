/* Stand-in for the multimedia module's size helper: the size that fits an image inside the wanted
 * box with its ratio kept; a missing side is the screen's. */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.image.assist;

import android.content.Context;
import android.util.DisplayMetrics;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.Size;

public class ZoomHelper {

    public static int[] getFitSize(Context context, Size image, Integer width, Integer height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int boxWidth = width != null && width > 0 ? width : metrics.widthPixels;
        int boxHeight = height != null && height > 0 ? height : metrics.heightPixels;
        if (image.getWidth() <= 0 || image.getHeight() <= 0) {
            return new int[]{boxWidth, boxHeight};
        }
        float scale = Math.min((float) boxWidth / image.getWidth(), (float) boxHeight / image.getHeight());
        return new int[]{Math.round(image.getWidth() * scale), Math.round(image.getHeight() * scale)};
    }
}
