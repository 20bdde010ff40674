/*
 * Receives play, pause, mute and full-screen requests from control views and applies them to a
 * BeeVideoPlayerView. Play, pause and mute are wrapped in runnables and handed to runOnUIThread,
 * while full screen is switched directly. Each action then calls showOrHideAll(true, true, true)
 * on the view.
 */
package com.alipay.mobile.beehive.video.view;

import com.alipay.mobile.beehive.video.utils.LogUtils;

final class PlayerOperListener extends IPlayControlInterface.BaseOperListener {
    final BeeVideoPlayerView outer;

    PlayerOperListener( BeeVideoPlayerView view) {
        outer = view;
    }

    @Override
    public final void onPlay() {
        LogUtils.d("BeeVideoPlayerView", "SeekBar Operation, onPlay");
        outer.runOnUIThread(new PlayActionRunnable(this));
        outer.showOrHideAll(true, true, true);
    }

    @Override
    public final void onPause() {
        LogUtils.d("BeeVideoPlayerView", "SeekBar Operation, onPause");
        outer.runOnUIThread(new PauseActionRunnable(this));
        outer.showOrHideAll(true, true, true);
    }

    @Override
    public final void onMute(boolean mute) {
        LogUtils.d("BeeVideoPlayerView", "SeekBar Operation, onMute, mute=" + mute);
        outer.runOnUIThread(new MuteActionRunnable(this, mute));
        outer.showOrHideAll(true, true, true);
    }

    @Override
    public final void onFullScreen() {
        LogUtils.d("BeeVideoPlayerView", "SeekBar Operation, onFullScreen");
        boolean isFullNow = outer.mIsFullScreen;
        // Toggle: the new state is the opposite of the mIsFullScreen value read on the line above.
        outer.switchFullScreen(!isFullNow);
        outer.showOrHideAll(true, true, true);
    }
}
