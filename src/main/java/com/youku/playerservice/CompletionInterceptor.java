/*
 * Handles the end of playback for one player. It logs the event, stops the player, then calls
 * onCompletion on every registered play-event listener with the MediaPlayer that finished.
 */
package com.youku.playerservice;

import android.media.MediaPlayer;

import com.youku.player.util.Logger;
import com.youku.playerservice.util.TLogUtil;
import com.youku.uplayer.LogTag;

final class CompletionInterceptor implements Interceptor<Void> {
    final /* synthetic */ MediaPlayer mediaPlayer;
    final /* synthetic */ BasePlayerImpl player;

    CompletionInterceptor(BasePlayerImpl basePlayerImpl, MediaPlayer mediaPlayer) {
        this.player = basePlayerImpl;
        this.mediaPlayer = mediaPlayer;
    }

    public final void intercept(Chain<Void> chain) {
        Logger.d(LogTag.TAG_PLAYER, "onCompletion");
        TLogUtil.playLog("onCompletion");
        // The player is stopped before the loop, so listeners are notified only after stop has
        // run.
        this.player.stop();
        for (PlayEventListener playEventListener : this.player.mPlayEventListeners) {
            playEventListener.onCompletion(this.mediaPlayer);
        }
    }
}
