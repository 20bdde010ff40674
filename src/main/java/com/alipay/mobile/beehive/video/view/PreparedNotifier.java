/*
 * Forwards the prepared event, with its info Bundle, to the player's mPlayerListener if one is
 * set, as a Runnable that can be posted to run later.
 */
package com.alipay.mobile.beehive.video.view;

import android.os.Bundle;

final class PreparedNotifier implements Runnable {
    final PlayerEventListener outer;
    final Bundle info;

    PreparedNotifier(PlayerEventListener listener, Bundle bundle) {
        outer = listener;
        info = bundle;
    }

    @Override
    public final void run() {
        if (outer.player.mPlayerListener != null) {
            outer.player.mPlayerListener.playerPrepared(info);
        }
    }
}
