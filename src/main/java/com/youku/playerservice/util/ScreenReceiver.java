/*
 * Receives screen broadcasts and forwards SCREEN_ON, SCREEN_OFF and USER_PRESENT to the state
 * listener held by the ScreenListener passed in, and ignores any other action.
 */
package com.youku.playerservice.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver extends BroadcastReceiver {

    final ScreenListener screenListener;

    /**
     * Holds the last received action and is overwritten on every broadcast.
     */
    private String action = null;


    ScreenReceiver(ScreenListener screenListener) {
        this.screenListener = screenListener;
    }

    /**
     * Actions are checked in order and the method returns after the first match, so each broadcast
     * fires at most one callback.
     */
    public final void onReceive(Context context, Intent intent) {
        this.action = intent.getAction();
        if ("android.intent.action.SCREEN_ON".equals(this.action)) {
            this.screenListener.mScreenStateListener.onScreenOn();
            return;
        }
        if ("android.intent.action.SCREEN_OFF".equals(this.action) ) {
            this.screenListener.mScreenStateListener.onScreenOff();
            return;
        }
        if ("android.intent.action.USER_PRESENT".equals(this.action) ) {
            this.screenListener.mScreenStateListener.onUserPresent();
        }
    }
}
