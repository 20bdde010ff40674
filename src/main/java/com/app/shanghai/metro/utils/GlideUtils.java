package com.app.shanghai.metro.utils;

import android.content.Context;
import android.widget.ImageView;

import com.app.shanghai.library.util.ImageLoader2;
import com.app.shanghai.metro.R;

/**
 * Loads the user's round avatar, with the default head while it loads or when it fails.
 */
public class GlideUtils {

    public static void loadHead(Context context, ImageView imageView, String url) {
        ImageLoader2.loadCircleWithPlaceholder(context, imageView, url, R.drawable.library_default_head);
    }
}
