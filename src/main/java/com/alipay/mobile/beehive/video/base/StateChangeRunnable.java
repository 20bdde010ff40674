/*
 * Runnable that reports a BasePlayerProxy state change to its listener, if one is set. It passes
 * the proxy's mState, read at run time, as the first value and the state captured at construction
 * as the second.
 */
package com.alipay.mobile.beehive.video.base;

/**
 *定义状态改变时的回调
 *
 */
final class StateChangeRunnable implements Runnable {
    final BasePlayerProxy player;
    final int state;
    
    StateChangeRunnable(BasePlayerProxy player, int state){
        this.player = player;
        this.state = state;
    }

    @Override
    public final void run() {
        if (player.mStateChangeListener != null){
            player.mStateChangeListener.onStateChanged(player.mState, state);
        }
    }

}
