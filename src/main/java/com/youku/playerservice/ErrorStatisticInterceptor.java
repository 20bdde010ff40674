/*
 * Acts as a chain link that forwards an error, captured when the link is built, to the player's
 * statistics listeners, and never calls proceed.
 */
package com.youku.playerservice;

import android.media.MediaPlayer;

final class ErrorStatisticInterceptor implements Interceptor<ErrorParam> {
    final BasePlayerImpl player;
    final MediaPlayer mediaPlayer;
    final int what;
    final int extra;
    final int msg;
    final Object obj;

    ErrorStatisticInterceptor(BasePlayerImpl player, MediaPlayer mp, int what, int extra, int msg, Object obj) {
        this.player = player;
        this.mediaPlayer = mp;
        this.what = what;
        this.extra = extra;
        this.msg = msg;
        this.obj = obj;
    }

    @Override
    public final void intercept(Chain<ErrorParam> chain) {
        // Iterates the player's shared listener collection directly, so every listener gets the
        // same five values in that collection's iteration order.
        for (PlayStatisticListener item : player.mPlayStatisticListeners) {
            item.onError(mediaPlayer, what, extra, msg, obj);
        }
    }
}
