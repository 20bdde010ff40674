/*
 * Forwards seek completion to the player's mPlayerListener, if one is set, and always reports it
 * with the value true.
 */
package com.alipay.mobile.beehive.video.view;

final class SeekCompleteNotifier implements Runnable {
    final PlayerEventListener outer;

    SeekCompleteNotifier(PlayerEventListener listener) {
        outer = listener;
    }

    @Override
    public final void run() {
        if (outer.player.mPlayerListener != null) {
            outer.player.mPlayerListener.playerSeekComplete(true);
        }
    }
}
