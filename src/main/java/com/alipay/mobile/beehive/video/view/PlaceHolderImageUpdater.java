/*
 * Replaces the placeholder ImageView's drawable with the one captured at construction. Passing
 * null clears the image, as ImageView.setImageDrawable does.
 */
package com.alipay.mobile.beehive.video.view;

import android.graphics.drawable.Drawable;

final class PlaceHolderImageUpdater implements Runnable {
    final PlaceHolderView outer;
    final Drawable placeHolder;

    PlaceHolderImageUpdater(PlaceHolderView view, Drawable drawable) {
        outer = view;
        placeHolder = drawable;
    }

    @Override
    public final void run() {
        outer.ivPlaceHolder.setImageDrawable(placeHolder);
    }
}
