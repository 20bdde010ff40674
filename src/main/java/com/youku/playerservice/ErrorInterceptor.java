/*
 * Forwards a player error to every registered play-event listener, passing the MediaPlayer and the
 * what and extra codes captured at construction. It does not log or change player state.
 */
package com.youku.playerservice;

import android.media.MediaPlayer;

final class ErrorInterceptor implements Interceptor<ErrorParam> {
    final /* synthetic */ int extra;
    final /* synthetic */ MediaPlayer mediaPlayer;
    final /* synthetic */ BasePlayerImpl player;
    final /* synthetic */ int what;

    /**
     * The third argument is stored as what and the fourth as extra, and listeners receive them in
     * that order.
     */
    ErrorInterceptor(BasePlayerImpl basePlayerImpl, MediaPlayer mediaPlayer, int i, int i2) {
        this.player = basePlayerImpl;
        this.mediaPlayer = mediaPlayer;
        this.what = i;
        this.extra = i2;
    }

    public final void intercept(Chain<ErrorParam> chain) {
        for (PlayEventListener playEventListener : this.player.mPlayEventListeners) {
            playEventListener.onError(this.mediaPlayer, this.what, this.extra);
        }
    }
}
