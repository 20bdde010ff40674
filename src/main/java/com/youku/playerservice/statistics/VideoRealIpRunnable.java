/*
 * Handles an IP update for an index on the worker thread. It logs the index and raw IP value,
 * stores the value converted by PlayerUtil.intToIP on the video info, and passes both values to
 * the view tracker.
 */
package com.youku.playerservice.statistics;

import com.youku.player.util.Logger;
import com.youku.playerservice.util.PlayerUtil;
import com.youku.playerservice.util.TLogUtil;

final class VideoRealIpRunnable implements Runnable {
    final PlayerTrackListener listener;
    final int index;
    final int ip;

    VideoRealIpRunnable(PlayerTrackListener playertracklistener, int index, int ip) {
        super();
        listener = playertracklistener;
        this.index = index;
        this.ip = ip;
    }

    @Override
    public final void run() {
        Logger.d("PlayerTrack", (new StringBuilder()).append("onVideoRealIpUpdate:").append(index).append("  ").append(ip).toString());
        TLogUtil.playLog((new StringBuilder()).append("视频播放第").append(index).append("分片，ip ：").append(ip).toString());
        // The video info is read from the player at run time, not snapshotted; when it is null
        // nothing is stored or tracked and only the logs are written.
        if (listener.presenter.mPlayer.getVideoInfo() != null) {
            listener.presenter.mPlayer.getVideoInfo().setCDNIP(PlayerUtil.intToIP(ip));
            listener.presenter.mTrack.mVVTrack.onVideoRealIpUpdate(index, ip, listener.presenter.mPlayer.getVideoInfo());
        }
    }
}
