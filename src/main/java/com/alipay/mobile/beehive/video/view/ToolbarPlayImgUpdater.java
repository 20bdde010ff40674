/*
 * Shows the pause drawable while isPlaying() is true and the play drawable otherwise, read when
 * the runnable runs rather than when it is created.
 */
package com.alipay.mobile.beehive.video.view;

import com.alipay.mobile.beehive.R;

final class ToolbarPlayImgUpdater implements Runnable {
    final StdToolbarView outer;

    ToolbarPlayImgUpdater(StdToolbarView view) {
        outer = view;
    }

    @Override
    public final void run() {
        if (outer.isPlaying()) {
            outer.ivPlayBtn.setImageResource(R.drawable.ic_video_pause);
        } else {
            outer.ivPlayBtn.setImageResource(R.drawable.ic_video_play);
        }
    }
}
