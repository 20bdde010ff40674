/*
 * Toggles playback from the toolbar button: pause when isPlaying() is true and play otherwise.
 * Taps are ignored while mIsSeeking is set or when no mOperListener is set.
 */
package com.alipay.mobile.beehive.video.view;

import android.view.View;

final class ToolbarPlayClickListener implements View.OnClickListener {
    final StdToolbarView outer;

    ToolbarPlayClickListener(StdToolbarView view) {
        outer = view;
    }

    @Override
    public final void onClick(View v) {
        if (!outer.mIsSeeking && outer.mOperListener != null) {
            if (outer.isPlaying()) {
                outer.mOperListener.onPause();
            } else {
                outer.mOperListener.onPlay();
            }
        }
    }
}
