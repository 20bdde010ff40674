/*
 * Posted pause action: reports action_pause, with no value, to the player listener if one is set,
 * and then pauses the video controller.
 */
package com.alipay.mobile.beehive.video.view;

final class PauseActionRunnable implements Runnable {
    final PlayerOperListener owner;

    PauseActionRunnable(PlayerOperListener outer) {
        this.owner = outer;
    }

    @Override
    public final void run() {
        if (this.owner.outer.mPlayerListener != null) {
            this.owner.outer.mPlayerListener.playerToolbarAction("action_pause", null);
        }
        this.owner.outer.mVideoController.pausePlay();
    }
}
