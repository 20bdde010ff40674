/*
 * Toggles the player's controls when a touch goes down. It decides whether the touch is consumed
 * from the full-screen flag, and does not toggle while the controller is in error.
 */
package com.alipay.mobile.beehive.video.view;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.mobile.beehive.video.utils.LogUtils;

final class TouchToggleListener implements View.OnTouchListener {
    final BeeVideoPlayerView player;

    TouchToggleListener(BeeVideoPlayerView outer) {
        this.player = outer;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean consumed;
        LogUtils.d("BeeVideoPlayerView", "onTouch");
        if (this.player.mVideoController.isInError()) {
            LogUtils.d("BeeVideoPlayerView", "onTouch, isInError, return " + this.player.mIsFullScreen);
            // In error, the touch is consumed only in full screen, and the controls are left
            // alone.
            consumed = this.player.mIsFullScreen;
        } else {
            switch (MotionEventCompat.getActionMasked(event)) {
            case 0:
                // ACTION_DOWN toggles the controls
                this.player.mControlsShow = !this.player.mControlsShow;
                // This case falls through to default, so a toggle returns the same consumed value
                // as any other action.
                this.player.showOrHideAll(this.player.mControlsShow, true, true);
            default:
                // In full screen every touch is consumed; otherwise it passes on to other
                // handlers.
                consumed = this.player.mIsFullScreen;
            }
        }

        return consumed;
    }
}
