/*
 * Posted mute action: sends an action_mute toolbar action carrying the flag to the player
 * listener, if one is set, and then applies the same flag to the video controller.
 */
package com.alipay.mobile.beehive.video.view;

final class MuteActionRunnable implements Runnable {
    final PlayerOperListener owner;
    final boolean mute;

    MuteActionRunnable(PlayerOperListener outer, boolean mute) {
        this.owner = outer;
        this.mute = mute;
    }

    @Override
    public final void run() {
        if (this.owner.outer.mPlayerListener != null) {
            this.owner.outer.mPlayerListener.playerToolbarAction("action_mute", this.mute);
        }

        this.owner.outer.mVideoController.setMute(this.mute);
    }
}
