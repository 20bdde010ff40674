package com.app.shanghai.metro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * Bitmap helpers: scaling a code image, and dressing a tab with its configured picture.
 */
public class BitmapUtil {

    /** The bitmap scaled to exactly newWidth x newHeight. */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / bm.getWidth(), (float) newHeight / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * Shows the picture at the cached file path, or the default drawable when there is none; sets
     * the configured text when there is one, and the text colour when a colour resource is given.
     */
    public static void setTopDrawable(Context context, String picturePath, int defaultRes, ImageView imageView,
                                      TextView textView, String text, Integer textColorRes) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(picturePath) && new File(picturePath).exists()) {
            bitmap = BitmapFactory.decodeFile(picturePath);
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(defaultRes);
        }
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        if (textColorRes != null) {
            textView.setTextColor(context.getResources().getColor(textColorRes));
        }
    }
}
