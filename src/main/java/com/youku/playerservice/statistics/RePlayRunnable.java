/*
 * Restarts statistics for a replay on the worker thread with a fresh Track. It follows the same
 * steps as the new-request task, but also registers that Track with the player.
 */
package com.youku.playerservice.statistics;

import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.util.Util;

final class RePlayRunnable implements Runnable {
    final PlayerTrackListener listener;
    final int currentState;
    final int releaseState;
    final SdkVideoInfo videoInfo;
    final PlayTimeTrack playTimeTrack;

    RePlayRunnable(PlayerTrackListener playertracklistener, int currentState, int releaseState, SdkVideoInfo sdkvideoinfo, PlayTimeTrack playtimetrack) {
        super();
        listener = playertracklistener;
        this.currentState = currentState;
        this.releaseState = releaseState;
        videoInfo = sdkvideoinfo;
        playTimeTrack = playtimetrack;
    }

    @Override
    public final void run() {
        listener.presenter.trackVideoSwitch(currentState, releaseState, videoInfo);
        listener.presenter.mTrack = new Track(listener.presenter.mContext, listener.presenter.mPlayer, listener.presenter);
        // Unlike the new-request task, the player is given the new Track, and this happens before
        // onNewRequest runs on it.
        listener.presenter.mPlayer.setTrack(listener.presenter.mTrack);
        listener.presenter.mTrack.onNewRequest();
        listener.presenter.hasInternetOnPlayVideo = Util.hasInternet(listener.presenter.mContext);
        listener.presenter.mTrack.mVVTrack.traceInitializeCallbackDuration();
        // Only the presence of the snapshot is checked; onPlayRequest goes to the play-time track
        // the player returns when this runs.
        if (playTimeTrack != null) {
            listener.presenter.mPlayer.getPlayTimeTrack().onPlayRequest();
        }
    }
}
