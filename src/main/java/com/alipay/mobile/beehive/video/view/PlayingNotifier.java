/*
 * Forwards the playing event to the player's mPlayerListener, if one is set, as a Runnable that
 * can be posted to run later.
 */
package com.alipay.mobile.beehive.video.view;

final class PlayingNotifier implements Runnable {
    final PlayerEventListener outer;

    PlayingNotifier(PlayerEventListener listener) {
        outer = listener;
    }

    @Override
    public final void run() {
        if (outer.player.mPlayerListener != null) {
            outer.player.mPlayerListener.playerPlaying();
        }
    }
}
