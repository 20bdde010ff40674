/*
 * Posted play action: reports action_play, with no value, to the player listener if one is set,
 * and then starts playback on the video controller.
 */
package com.alipay.mobile.beehive.video.view;

final class PlayActionRunnable implements Runnable {
    final PlayerOperListener owner;

    PlayActionRunnable(PlayerOperListener outer) {
        this.owner = outer;
    }

    @Override
    public final void run() {
        if (this.owner.outer.mPlayerListener != null) {
            this.owner.outer.mPlayerListener.playerToolbarAction("action_play", null);
        }
        this.owner.outer.mVideoController.startPlay();
    }
}
