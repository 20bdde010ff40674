/*
 * Parses the payload of a loading-start event into a loading message for the current track's error
 * statistics, on the worker thread.
 */
package com.youku.playerservice.statistics;

import com.youku.player.util.Logger;
import com.youku.uplayer.PlayerLoadingMsg;

final class StartLoadingRunnable implements Runnable {
    final PlayerTrackListener listener;
    final Object message;

    StartLoadingRunnable(PlayerTrackListener playertracklistener, Object obj) {
        super();
        listener = playertracklistener;
        message = obj;
    }

    @Override
    public final void run() {
        Logger.d("PlayerTrack", (new StringBuilder()).append("onStartLoading ----> obj:").append(message).toString());
        // A null payload is only logged; otherwise it is converted with String.valueOf and parsed
        // by PlayerLoadingMsg.creat.
        if (message != null) {
            PlayerLoadingMsg playerloadingmsg = PlayerLoadingMsg.creat(String.valueOf(message));
            listener.presenter.mTrack.mErrorTrack.setPlayerLoadingMsg(playerloadingmsg);
        }
    }
}
