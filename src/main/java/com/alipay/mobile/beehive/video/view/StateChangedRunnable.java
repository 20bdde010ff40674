/*
 * Posted state-change notice: passes the new and old states, in that order, to the player
 * listener's playerStateChanged, checking when it runs that a listener is still set.
 */
package com.alipay.mobile.beehive.video.view;

final class StateChangedRunnable implements Runnable {
    final PlayerStateListener owner;
    final int newState;
    final int oldState;

    StateChangedRunnable(PlayerStateListener outer, int newState, int oldState) {
        this.owner = outer;
        this.newState = newState;
        this.oldState = oldState;
    }

    @Override
    public final void run() {
        if (this.owner.player.mPlayerListener != null) {
            this.owner.player.mPlayerListener.playerStateChanged(this.newState, this.oldState);
        }

    }
}
