/*
 * Copies a control's visibility callback into the player's mControlsShow flag, so the next tap
 * toggles from the state actually shown.
 */
package com.alipay.mobile.beehive.video.view;

final class ShowStateListener implements IPlayControlInterface.IVisibleListener {
    final BeeVideoPlayerView player;

    ShowStateListener(BeeVideoPlayerView outer) {
        this.player = outer;
    }

    @Override
    public final void onShow(boolean isShow) {
        this.player.mControlsShow = isShow;
    }
}
