package com.app.shanghai.metro.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what a view shows as a JPEG picture under Pictures/metro and tells the gallery; returns
 * the file path, or "" when it could not be saved.
 */
public class ViewSavePicutreUtil {

    public static String viewSaveToImage(Context context, View view, String name) {
        return save(context, draw(view, view.getWidth(), view.getHeight()), name);
    }

    public static String viewSaveToImageInvoice(Context context, View view, String name) {
        return viewSaveToImage(context, view, name);
    }

    /** For a scrolling view: the whole content, not only the part on screen. */
    public static String viewSaveToScrollImageShare(Context context, View view, String name) {
        int height = view.getHeight();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int content = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                content = Math.max(content, group.getChildAt(i).getBottom());
            }
            height = Math.max(height, content + group.getPaddingBottom());
        }
        return save(context, draw(view, view.getWidth(), height), name);
    }

    private static Bitmap draw(View view, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    private static String save(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(SDCardHelper.getSDCardBaseDir(), "Pictures" + File.separator + "metro");
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return "";
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
