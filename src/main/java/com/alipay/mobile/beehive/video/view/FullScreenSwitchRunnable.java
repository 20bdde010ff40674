/*
 * Applies a full-screen request and is run as a posted Runnable. When the requested state differs
 * from mIsFullScreen, it stores the new state and tells the player listener through an
 * action_fullscreen toolbar action. It then updates the standard toolbar, but only if that control
 * is a StdToolbarView.
 */
package com.alipay.mobile.beehive.video.view;

import com.alipay.mobile.beehive.video.utils.LogUtils;

final class FullScreenSwitchRunnable implements Runnable {
    final BeeVideoPlayerView player;
    final boolean fullScreen;

    FullScreenSwitchRunnable(BeeVideoPlayerView outer, boolean fullScreen) {
        this.player = outer;
        this.fullScreen = fullScreen;
    }

    @Override
    public final void run() {
        LogUtils.d("BeeVideoPlayerView", "switchFullScreen, current mIsFullScreen=" + this.player.mIsFullScreen + ", request fullscreen=" + this.fullScreen);
        // When the states already match, the run does nothing, so a repeated request sends no
        // second notification.
        if (this.player.mIsFullScreen != this.fullScreen) {
            // The flag is stored before the listener and the toolbar are told, so both read the
            // new state.
            this.player.mIsFullScreen = this.fullScreen;
            if (this.player.mPlayerListener != null) {
                this.player.mPlayerListener.playerToolbarAction("action_fullscreen", this.player.mIsFullScreen);
            }

            IPlayControlInterface controlView = (IPlayControlInterface) this.player.mControlMap.get("std_tool_bar");
            if (controlView != null) {
                if (controlView instanceof StdToolbarView) {
                    ((StdToolbarView) controlView).setFullScreen(this.player.mIsFullScreen);
                }
            }
        }

    }
}
