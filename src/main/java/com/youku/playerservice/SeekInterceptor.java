/*
 * Carries out a seek on the player. A target at or past the duration is treated as the end of the
 * video. Otherwise the progress is recorded, the player is restarted if it is in state 9, 10 or
 * 11, and the media player is told to seek. Without video info it only logs an error.
 */
package com.youku.playerservice;

import com.youku.player.util.Logger;
import com.youku.uplayer.LogTag;

final class SeekInterceptor implements Interceptor<Integer> {
    final /* synthetic */ BasePlayerImpl player;
    final /* synthetic */ int position;

    SeekInterceptor(BasePlayerImpl basePlayerImpl, int i) {
        this.player = basePlayerImpl;
        this.position = i;
    }

    public final void intercept(Chain<Integer> chain) {
        if (this.player.getVideoInfo() != null) {
            // For example, with duration 120000 and position 130000, progress is set to 120000 and
            // no seekTo is issued.
            if (this.position >= this.player.getVideoInfo().getDuration()) {
                this.player.getVideoInfo().setProgress(this.player.getVideoInfo().getDuration());
                // Completion is reported directly if there is no after-video or the current
                // quality is 9; otherwise the post ad plays.
                if (!this.player.getVideoInfo().hasAfterVideo() || this.player.mVideoInfo.getCurrentQuality() == 9) {
                    this.player.onCompletion(null);
                } else {
                    this.player.mMediaPlayer.playPostAD();
                }
                return;
            }
            this.player.getVideoInfo().setProgress(this.position);
            // The flag is set before start, onSeekTo and seekTo run.
            this.player.isSeeking = true;
            if (this.player.mCurrentState == 9 || this.player.mCurrentState == 10 || this.player.mCurrentState == 11) {
                this.player.start();
            }
            this.player.onSeekTo();
            this.player.mMediaPlayer.seekTo(this.position);
            return;
        }
        Logger.e(LogTag.TAG_PLAYER, "videoInfo is null!");
    }
}
