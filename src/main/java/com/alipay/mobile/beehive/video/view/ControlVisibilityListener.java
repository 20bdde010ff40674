/*
 * Copies a control's show or hide callback into the player's mControlsShow flag, which the touch
 * and click handlers flip to toggle the controls.
 */
package com.alipay.mobile.beehive.video.view;

final class ControlVisibilityListener implements IPlayControlInterface.IVisibleListener {
    final BeeVideoPlayerView player;

    ControlVisibilityListener(BeeVideoPlayerView outer) {
        this.player = outer;
    }

    @Override
    public final void onShow(boolean isShow) {
        this.player.mControlsShow = isShow;
    }
}
