/*
 * Forwards player state changes to the player listener on the UI thread. A change is dropped if no
 * listener is set when it arrives.
 */
package com.alipay.mobile.beehive.video.view;

import com.alipay.mobile.beehive.video.base.BasePlayerProxy;

final class PlayerStateListener implements BasePlayerProxy.IStateChangedListener {
    final BeeVideoPlayerView player;

    PlayerStateListener(BeeVideoPlayerView outer) {
        this.player = outer;
    }

    @Override
    public final void onStateChanged(int curState, int oldState) {
        if (this.player.mPlayerListener != null) {
            this.player.runOnUIThread(new StateChangedRunnable(this, curState, oldState));
        }

    }
}
