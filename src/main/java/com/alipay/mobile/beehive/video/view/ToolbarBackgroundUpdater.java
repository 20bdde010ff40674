/*
 * Applies a background drawable to the toolbar's rlContainer. A null drawable makes the container
 * fully transparent with an alpha-0 color instead of keeping the old background.
 */
package com.alipay.mobile.beehive.video.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

final class ToolbarBackgroundUpdater implements Runnable {
    final StdToolbarView outer;
    final Drawable background;

    ToolbarBackgroundUpdater(StdToolbarView view, Drawable drawable) {
        outer = view;
        background = drawable;
    }

    @Override
    public final void run() {
        if (background == null) {
            outer.rlContainer.setBackgroundColor(Color.argb(0, 0, 0, 0));
        } else {
            outer.rlContainer.setBackgroundDrawable(background);
        }
    }
}
