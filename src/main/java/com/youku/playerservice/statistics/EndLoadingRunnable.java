/*
 * Handles the end of a loading stall on the worker thread. It first parses the optional
 * end-of-loading payload into the track, then tells the impairment statistics that loading ended,
 * using the video info captured when the event arrived.
 */
package com.youku.playerservice.statistics;

import com.youku.player.util.Logger;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.uplayer.LogTag;
import com.youku.uplayer.PlayerLoadingEndMsg;

final class EndLoadingRunnable implements Runnable {
    final PlayerTrackListener listener;
    final Object message;
    final SdkVideoInfo videoInfo;

    EndLoadingRunnable(PlayerTrackListener playertracklistener, Object obj, SdkVideoInfo sdkvideoinfo) {
        super();
        listener = playertracklistener;
        message = obj;
        videoInfo = sdkvideoinfo;
    }

    @Override
    public final void run() {
        Logger.d("PlayerTrack", "onEndLoading ");
        Logger.d(LogTag.TAG_PLAYER, (new StringBuilder()).append("onEndLoading ----> obj:").append(message).toString());
        // With a null payload setPlayerLoadingEndMsg is not called at all; otherwise the payload
        // is turned into text with String.valueOf before PlayerLoadingEndMsg.creat parses it.
        if (message != null) {
            PlayerLoadingEndMsg playerloadingendmsg = PlayerLoadingEndMsg.creat(String.valueOf(message));
            listener.presenter.mTrack.setPlayerLoadingEndMsg(playerloadingendmsg);
        }
        listener.presenter.mTrack.mImpairmentTrack.onPlayLoadingEnd(videoInfo);
    }
}
