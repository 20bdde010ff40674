/*
 * Turns taps on the player into a toggle of all controls, plus a click notification posted to the
 * UI thread. Fling and scroll gestures are accepted but ignored.
 */
package com.alipay.mobile.beehive.video.view;

import android.graphics.Point;

import com.alipay.mobile.beehive.video.utils.LogUtils;

final class PlayerGestureListener implements IPlayControlInterface.IGestureListener {
    final BeeVideoPlayerView player;

    PlayerGestureListener(BeeVideoPlayerView outer) {
        this.player = outer;
    }

    @Override
    public final void onClicked(Point point) {
        LogUtils.i("BeeVideoPlayerView", "onClicked, point=" + point);
        // While the controller reports an error, taps change nothing, so the error layout stays as
        // it was set up.
        if (this.player.mVideoController.isInError()) {
            LogUtils.d("BeeVideoPlayerView", "onClicked, isInError, return");
        } else {
            // Flips mControlsShow and then shows or hides all controls to match it.
            this.player.mControlsShow = !this.player.mControlsShow;
            this.player.showOrHideAll(this.player.mControlsShow, true, true);
            if (this.player.mPlayerListener != null) {
                this.player.runOnUIThread(new ViewClickedRunnable(this, point));
            }
        }

    }

    @Override
    public final void onFling(Point direction) {
    }

    @Override
    public final void onScroll(Point start, Point end, float speed) {
    }
}
