/*
 * Handles the close action from a player control. The player listener's onStopClicked() decides
 * whether the player is stopped and then released; with no listener set, nothing happens.
 */
package com.alipay.mobile.beehive.video.view;

final class CloseOperListener extends IPlayControlInterface.BaseOperListener {
    final BeeVideoPlayerView player;

    CloseOperListener(BeeVideoPlayerView outer) {
        this.player = outer;
    }

    @Override
    public final void onClose() {
        boolean stop = false;
        if (this.player.mPlayerListener != null) {
            stop = this.player.mPlayerListener.onStopClicked();
        }

        if (stop) {
            this.player.stop();
            this.player.release();
        }

    }
}
