/*
 * Handles play and pause from a control by driving the video controller. Each action then calls
 * showOrHideAll with its first argument true, so the controls stay visible after either one.
 */
package com.alipay.mobile.beehive.video.view;

final class PlayPauseOperListener extends IPlayControlInterface.BaseOperListener {
    final BeeVideoPlayerView player;

    PlayPauseOperListener(BeeVideoPlayerView outer) {
        this.player = outer;
    }

    @Override
    public final void onPlay() {
        this.player.mVideoController.startPlay();
        this.player.showOrHideAll(true, true, true);
    }

    @Override
    public final void onPause() {
        this.player.mVideoController.pausePlay();
        this.player.showOrHideAll(true, true, true);
    }
}
