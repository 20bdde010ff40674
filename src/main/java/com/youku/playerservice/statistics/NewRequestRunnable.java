/*
 * Starts statistics for a new play request on the worker thread, using the player states and video
 * info snapshotted when the request was made.
 */
package com.youku.playerservice.statistics;

import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.util.Util;

final class NewRequestRunnable implements Runnable {
    final PlayerTrackListener listener;
    final int currentState;
    final int releaseState;
    final SdkVideoInfo videoInfo;
    final PlayTimeTrack playTimeTrack;

    NewRequestRunnable(PlayerTrackListener playertracklistener, int currentState, int releaseState, SdkVideoInfo sdkvideoinfo, PlayTimeTrack playtimetrack) {
        super();
        listener = playertracklistener;
        this.currentState = currentState;
        this.releaseState = releaseState;
        videoInfo = sdkvideoinfo;
        playTimeTrack = playtimetrack;
    }

    @Override
    public final void run() {
    	// The switch is reported first, while mTrack still holds the previous request's track; the
    	// next line replaces it, so tasks that run after this one reach the new Track.
    	listener.presenter.trackVideoSwitch(currentState, releaseState, videoInfo);
        listener.presenter.mTrack = new Track(listener.presenter.mContext, listener.presenter.mPlayer, listener.presenter);
        listener.presenter.mTrack.onNewRequest();
        // Network availability is sampled once per request, at the moment this task runs.
        listener.presenter.hasInternetOnPlayVideo = Util.hasInternet(listener.presenter.mContext);
        listener.presenter.mTrack.mVVTrack.traceInitializeCallbackDuration();
        // The snapshot only serves as a presence check; onPlayRequest is called on whatever
        // getPlayTimeTrack returns now.
        if (playTimeTrack != null) {
            listener.presenter.mPlayer.getPlayTimeTrack().onPlayRequest();
        }
    }
}
