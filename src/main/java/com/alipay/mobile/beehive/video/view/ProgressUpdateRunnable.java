/*
 * Posted progress notice: passes the position and the player's mDuration to the listener.
 * mDuration is read when the runnable runs, not when it was posted.
 */
package com.alipay.mobile.beehive.video.view;

final class ProgressUpdateRunnable implements Runnable {
    final PlayerEventListener owner;
    final long position;

    ProgressUpdateRunnable(PlayerEventListener outer, long position) {
        this.owner = outer;
        this.position = position;
    }

    @Override
    public final void run() {
        if (this.owner.player.mPlayerListener != null) {
            this.owner.player.mPlayerListener.onProgressUpdate(this.position, this.owner.player.mDuration);
        }

    }
}
