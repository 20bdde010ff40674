/*
 * Ends the current view on the worker thread, passing the video info captured when the timeout
 * callback fired.
 */
package com.youku.playerservice.statistics;

import com.youku.playerservice.data.SdkVideoInfo;

final class VVEndRunnable implements Runnable {
    final PlayerTrackListener listener;
    final SdkVideoInfo videoInfo;

    VVEndRunnable(PlayerTrackListener playertracklistener, SdkVideoInfo videoInfo) {
        super();
        this.listener = playertracklistener;
        this.videoInfo = videoInfo;
    }


    @Override
    final public void run() {
        this.listener.presenter.mTrack.onVVEnd(this.videoInfo);
    }
}
