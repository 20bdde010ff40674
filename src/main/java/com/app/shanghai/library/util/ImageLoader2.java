/*
 * Static wrappers that load an image into an ImageView with Glide: plain, rounded corners, circle
 * crop, and from a resource id. Each method checks the view, builds one Glide request and swallows
 * every exception, including the one it throws for a null view, so callers never see a failure.
 * The rounded and circle variants apply a transformation from this package. They render through an
 * anonymous GlideDrawableImageViewTarget whose onResourceReady puts the drawable straight on the
 * view.
 */
package com.app.shanghai.library.util;

import android.content.Context;
import android.widget.ImageView;

import com.app.shanghai.library.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class ImageLoader2 {

    public static void load(Context context, final ImageView view, String url){

        try {
            // Thrown only to reach the empty catch: a null view means nothing is loaded and no
            // error escapes.
            if (null == view)
                throw new IllegalArgumentException("argument error");

            // ic_default_load is shown while loading and again if the load fails.
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.ic_default_load)
                    .error(R.drawable.ic_default_load)
                    .into(view);
        } catch (Exception e) {
        }
    }

    public static void loadRounded(Context context, final ImageView view, String url, int radius){

        try {
            if (null == view) {
                throw new IllegalArgumentException("argument error");
            }
            Glide.with(context)
                    .load(url)
                    .transform(new RoundedCornersTransformation(context, radius))
                    .placeholder(R.drawable.ic_default_load)
                    .error(R.drawable.ic_default_load)
                    .into(new GlideDrawableImageViewTarget(view){
                        // Forwards to setDrawable, which ignores c, so no transition animation is
                        // applied.
                        @Override
                        public void onResourceReady(GlideDrawable o, GlideAnimation<? super GlideDrawable> c) {
                            setDrawable(o, c);
                        }

                        // Helper local to this anonymous target; it sets the view captured from
                        // the enclosing method.
                        public void setDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> c){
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

            Glide.with(context)
                    .load(url)
                    .transform(new CircleCropTransformation(context))
                    .placeholder(R.drawable.ic_default_load)
                    .error(R.drawable.ic_default_load)
                    .into(new GlideDrawableImageViewTarget(view){
                        @Override
                        public void onResourceReady(GlideDrawable o, GlideAnimation<? super GlideDrawable> c) {
                            setDrawable(o, c);
                        }

                        public void setDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> c){
                            view.setImageDrawable(drawable);
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Crops to a circle like loadCircle; only the placeholder resource differs.
     */
    public static void loadCircleWithPlaceholder(Context context, final ImageView view, String url, int placeholderResId){

        try {
            if (null == view) {
                throw new IllegalArgumentException("argument error");
            }

            Glide.with(context)
                    .load(url)
                    .transform(new CircleCropTransformation(context))
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .into(new GlideDrawableImageViewTarget(view){
                        @Override
                        public void onResourceReady(GlideDrawable o, GlideAnimation<? super GlideDrawable> c) {
                            setDrawable(o, c);
                        }

                        public void setDrawable(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> c){
                            view.setImageDrawable(drawable);
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * resId is both the image and its placeholder, and no error drawable is set.
     */
    public static void loadResource(Context context, final ImageView view, int resId) {
        try {
            if (null == view) {
                throw new IllegalArgumentException("argument error");
            }
            Glide.with(context)
                    .load(resId)
                    .placeholder(resId)
                    .into(view);
        } catch (Exception e) {
        }
    }
}
