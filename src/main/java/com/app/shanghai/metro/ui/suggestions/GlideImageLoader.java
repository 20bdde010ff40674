/*
 * Implements the image picker's loader with Glide: a path starting with "http" is loaded as a URL
 * and any other path as a local file Uri, both using the same default image as placeholder and
 * error fallback and caching on disk with the ALL strategy, while clearing the memory cache does
 * nothing.
 */
package com.app.shanghai.metro.ui.suggestions;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.app.shanghai.library.R;
import com.app.shanghai.library.imagepicker.loader.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        //显示图片的具体逻辑
        if (path.startsWith("http")) {
            Glide.with(activity).load(path).error(R.mipmap.default_image).placeholder(R.mipmap.default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } else {
            // Any path without the "http" prefix is treated as a filesystem path, and path must
            // not be null because startsWith is called on it.
            Glide.with(activity).load(Uri.fromFile(new File(path))).error(R.mipmap.default_image).placeholder(R.mipmap.default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
