package com.app.shanghai.library.utils;

import android.content.Context;
import android.widget.ImageView;

import com.app.shanghai.library.util.ImageLoader2;

/**
 * Loads an image from a URL into a view, with the default placeholder.
 */
public class ImageLoadUtil {

    public static void loadImage(Context context, ImageView view, String url) {
        ImageLoader2.load(context, view, url);
    }
}
