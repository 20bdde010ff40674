/*
 * Records the start of the real video on the worker thread, in order: the play-time track, the
 * real-start and view-begin statistics, then an anti-theft-chain start log.
 */
package com.youku.playerservice.statistics;

import com.youku.antitheftchain.interfaces.AntiTheftChainClientType;
import com.youku.player.util.Logger;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.upsplayer.module.AntiTheftChainUtLogType;
import com.youku.upsplayer.util.AntiTheftChainUtUtil;

final class RealVideoStartRunnable implements Runnable {
    final PlayerTrackListener listener;
    final SdkVideoInfo videoInfo;

    RealVideoStartRunnable(PlayerTrackListener playertracklistener, SdkVideoInfo sdkvideoinfo) {
        super();
        this.listener = playertracklistener;
        this.videoInfo = sdkvideoinfo;
    }


    @Override
    final public void run() {
        Logger.d("PlayerTrack", "onRealVideoStart");
        this.listener.presenter.mTrack.getPlayTimeTrack().onRealVideoStart();
        this.listener.presenter.mTrack.onRealVideoStart(this.videoInfo);
        // The log call after this reads videoInfo.antiTheaftBean directly, so it needs the video
        // info captured at callback time to be non-null.
        this.listener.presenter.mTrack.onVVBegin(this.videoInfo);
        //防盗链记录
        AntiTheftChainUtUtil.utlog(AntiTheftChainClientType.Internal, AntiTheftChainUtLogType.VODSTART, this.videoInfo.antiTheaftBean);
    }
}
