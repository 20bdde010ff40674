/*
 * Marks the current track as started from a preload, on the worker thread; the flag lands on
 * whichever Track presenter.mTrack holds when the task runs.
 */
package com.youku.playerservice.statistics;

import com.youku.player.util.Logger;

final class PreloadRunnable implements Runnable {
    final PlayerTrackListener listener;

    PreloadRunnable(PlayerTrackListener playertracklistener) {
        super();
        this.listener = playertracklistener;
    }


    @Override
    final public void run() {
        Logger.d("PlayerTrack", "OnPreLoadPlayListener");
        this.listener.presenter.mTrack.isFromPreload = true;
    }
}
