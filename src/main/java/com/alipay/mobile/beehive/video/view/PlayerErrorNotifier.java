/*
 * Holds an error code, message and extra Bundle. When run, it passes all three unchanged to the
 * player's mPlayerListener.playerError, but only if a listener is set.
 */
package com.alipay.mobile.beehive.video.view;

import android.os.Bundle;

final class PlayerErrorNotifier implements Runnable {
    final PlayerEventListener outer;
    final int errorCode;
    final Bundle extra;
    final String errorMsg;

    PlayerErrorNotifier(PlayerEventListener listener, int code, String msg, Bundle bundle) {
        outer = listener;
        errorCode = code;
        errorMsg = msg;
        extra = bundle;
    }

    @Override
    public final void run() {
        if (outer.player.mPlayerListener != null) {
            outer.player.mPlayerListener.playerError(errorCode, errorMsg, extra);
        }
    }
}
