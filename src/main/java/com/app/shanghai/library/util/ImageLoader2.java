package com.app.shanghai.library.util;

import android.content.Context;
import android.widget.ImageView;

import com.app.shanghai.library.R;
import com.bumptech.glide.i;
import com.bumptech.glide.load.resource.b.b;
import com.bumptech.glide.request.b.g;

public class ImageLoader2 {

    /**
     * Any failure, including a null view, is swallowed; nothing is loaded and the caller is not
     * told.
     */
    public static void load(Context context, final ImageView view, String url){

        try {
            if (null == view)
                throw new IllegalArgumentException("argument error");

            i.b(context)
                    .a(url)
                    .a(R.drawable.ic_default_load)
                    .c(R.drawable.ic_default_load)
                    .a(view);
        } catch (Exception e) {
        }
    }

    public static void loadRounded(Context context, final ImageView view, String url, int radius){

        try {
            if (null == view) {
                throw new IllegalArgumentException("argument error");
            }
            i.b(context)
                    .a(url)
                    .a(new RoundedCornersTransformation(context, radius))
                    .a(R.drawable.ic_default_load)
                    .c(R.drawable.ic_default_load)
                    .a(new g<b>(){
                        @Override
                        public void onResourceReady(b o, com.bumptech.glide.request.a.c<? super b> c) {
                            setDrawable(o, c);
                        }

                        public void setDrawable(b drawable, com.bumptech.glide.request.a.c<? super b> c){
                            view.setImageDrawable(drawable);
                        }
                    });
        } catch (Exception e) {
        }
    }

    public static void loadCircle(Context context, final ImageView view, String url){

        try {
            if (null == view) {
                throw new IllegalArgumentException("argument error");
            }

            i.b(context)
                    .a(url)
                    .a(new CircleCropTransformation(context))
                    .a(R.drawable.ic_default_load)
                    .c(R.drawable.ic_default_load)
                    .a(new g<b>(){
                        @Override
                        public void onResourceReady(b o, com.bumptech.glide.request.a.c<? super b> c) {
                            setDrawable(o, c);
                        }

                        public void setDrawable(b drawable, com.bumptech.glide.request.a.c<? super b> c){
                            view.setImageDrawable(drawable);
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Despite the name, this also crops to a circle; only the placeholder resource differs from
     * loadCircle.
     */
    public static void loadWithPlaceholder(Context context, final ImageView view, String url, int placeholderResId){

        try {
            if (null == view) {
                throw new IllegalArgumentException("argument error");
            }

            i.b(context)
                    .a(url)
                    .a(new CircleCropTransformation(context))
                    .a(placeholderResId)
                    .c(placeholderResId)
                    .a(new g<b>(){
                        @Override
                        public void onResourceReady(b o, com.bumptech.glide.request.a.c<? super b> c) {
                            setDrawable(o, c);
                        }

                        public void setDrawable(b drawable, com.bumptech.glide.request.a.c<? super b> c){
                            view.setImageDrawable(drawable);
                        }
                    });
        } catch (Exception e) {
        }
    }

    public static void loadResource(Context context, final ImageView view, int resId) {
        try {
            if (null == view) {
                throw new IllegalArgumentException("argument error");
            }
            // The resource id is passed both as the image to load and as its placeholder.
            i.b(context)
                    .a(resId)
                    .a(resId)
                    .a(view);
        } catch (Exception e) {
        }
    }
}
