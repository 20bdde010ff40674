/*
 * Starts view tracking on the worker thread, reading the player's video info when the task runs
 * rather than when onStart fired.
 */
package com.youku.playerservice.statistics;

import com.youku.player.util.Logger;

final class StartRunnable implements Runnable {
    final PlayerTrackListener listener;

    StartRunnable(PlayerTrackListener playertracklistener) {
        super();
        listener = playertracklistener;
    }


    @Override
    final public void run() {
        Logger.d("PlayerTrack", "onStart ");
        this.listener.presenter.mTrack.mVVTrack.start(this.listener.presenter.mPlayer.getVideoInfo());
    }
}
