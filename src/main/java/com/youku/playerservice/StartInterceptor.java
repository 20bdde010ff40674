/*
 * Acts as a chain link that starts playback only from certain player states, setting the current
 * and target state and notifying the player before starting the media player; any other state is
 * logged and ignored.
 */
package com.youku.playerservice;

import com.youku.player.util.Logger;
import com.youku.playerservice.util.TLogUtil;
import com.youku.uplayer.LogTag;

final class StartInterceptor implements Interceptor<Void> {
    final BasePlayerImpl player;

    StartInterceptor(BasePlayerImpl player) {
        this.player = player;
    }

    @Override
    public final void intercept(Chain<Void> chain) {
        Logger.d(LogTag.TAG_PLAYER, "start");
        TLogUtil.playLog("start");
        // State 9 moves to 6 with onStart, while 2, 10 or 11 move to 4 with onPreparing.
        if (player.mCurrentState == 9) {
            player.mCurrentState = 6;
            player.mTargetState = 6;
            player.onStart();
            player.mMediaPlayer.start();
        } else if (player.mCurrentState == 2 || player.mCurrentState == 10 || player.mCurrentState == 11) {
            player.mCurrentState = 4;
            player.mTargetState = 4;
            player.onPreparing();
            player.mMediaPlayer.start();
        } else {
            Logger.e(LogTag.TAG_PLAYER, "start in wrong state, mCurrentState=" + player.mCurrentState + " mTargetState=" + player.mTargetState);
        }
    }
}
