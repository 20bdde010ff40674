/*
 * Runs once play info has arrived. It tells the play-time tracker, if there is one, that the info
 * fetch is done, records a time trace, and then starts the player.
 */
package com.youku.playerservice;

import com.youku.player.util.Logger;
import com.youku.uplayer.LogTag;

final class VideoInfoReadyInterceptor implements Interceptor<Void> {
    final /* synthetic */ BasePlayerImpl player;

    VideoInfoReadyInterceptor(BasePlayerImpl basePlayerImpl) {
        this.player = basePlayerImpl;
    }

    public final void intercept(Chain<Void> chain) {
        Logger.d(LogTag.TAG_PLAYER, "播放信息获取成功+2");
        // The tracker is optional; without it only the trace and the start take place.
        if (this.player.mPlayTimeTrack != null) {
            this.player.mPlayTimeTrack.onVideoInfoGettedDone();
        }
        TimeTrace.trace("prepareAndStartPlayVideo");
        this.player.start();
    }
}
