/*
 * Logs the player's current video index and stores it in the view tracker of whichever Track
 * presenter.mTrack holds when the task runs on the worker thread.
 */
package com.youku.playerservice.statistics;

import com.youku.player.util.Logger;

final class VideoIndexRunnable implements Runnable {
    final PlayerTrackListener listener;
    final int currentIndex;

    VideoIndexRunnable(PlayerTrackListener playertracklistener, int index) {
        super();
        listener = playertracklistener;
        currentIndex = index;
    }

    @Override
    public final void run() {
        Logger.d("PlayerTrack", (new StringBuilder()).append("onVideoCurrentIndexUpdate ------> ").append(currentIndex).toString());
        listener.presenter.mTrack.mVVTrack.setVideoCurrentIndex(currentIndex);
    }
}
