/*
 * Posted stop notice: calls playerStopped on the player listener, checking again when it runs that
 * one is still set.
 */
package com.alipay.mobile.beehive.video.view;

final class PlayerStoppedRunnable implements Runnable {
    final PlayerEventListener owner;

    PlayerStoppedRunnable(PlayerEventListener outer) {
        this.owner = outer;
    }

    @Override
    public final void run() {
        if (this.owner.player.mPlayerListener != null) {
            this.owner.player.mPlayerListener.playerStopped();
        }

    }
}
