/*
 * Restarts playback in a fixed order: stop the controller, apply the player's current mVideoConfig
 * again, then start.
 */
package com.alipay.mobile.beehive.video.view;

final class RestartOperListener extends IPlayControlInterface.BaseOperListener {
    final BeeVideoPlayerView player;

    RestartOperListener(BeeVideoPlayerView outer) {
        this.player = outer;
    }

    @Override
    public final void onRestart() {
        this.player.mVideoController.stopPlay();
        this.player.mVideoController.setVideoConfigure(this.player.mVideoConfig);
        this.player.mVideoController.startPlay();
    }
}
