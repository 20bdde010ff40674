/*
 * Sets the center button image from mIsPlaying: the pause drawable while playing and the play
 * drawable otherwise. The icon therefore shows what CenterPlayBtnClickListener will do on the next
 * tap.
 */
package com.alipay.mobile.beehive.video.view;

import com.alipay.mobile.beehive.R;

final class CenterPlayImgUpdater implements Runnable {
    final CenterPlayBtnView outer;

    CenterPlayImgUpdater(CenterPlayBtnView view) {
        outer = view;
    }

    @Override
    public final void run() {
        if (outer.mIsPlaying) {
            outer.ivPlayBtn.setImageResource(R.drawable.video_pause);
        } else {
            outer.ivPlayBtn.setImageResource(R.drawable.video_play);
        }
    }
}
