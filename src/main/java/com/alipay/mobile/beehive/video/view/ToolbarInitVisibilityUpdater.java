/*
 * Applies the visibility flags read by StdToolbarView.setInitParams: the control bar, the mute
 * button and the full-screen button are each made VISIBLE or GONE. It then writes the formatted
 * duration label and pushes the stored position through updateProgress.
 */
package com.alipay.mobile.beehive.video.view;

import android.view.View;

import com.alipay.mobile.beehive.video.utils.TimeUtils;

final class ToolbarInitVisibilityUpdater implements Runnable {
    final StdToolbarView outer;
    final boolean isControlShow;
    final boolean isMuteShow;
    final boolean isFullScreenShow;

    ToolbarInitVisibilityUpdater(StdToolbarView view, boolean controlShow, boolean muteShow, boolean fullScreenShow) {
        outer = view;
        isControlShow = controlShow;
        isMuteShow = muteShow;
        isFullScreenShow = fullScreenShow;
    }

    @Override
    public final void run() {
        if (isControlShow) {
            outer.llControlBar.setVisibility(View.VISIBLE);
        } else {
            outer.llControlBar.setVisibility(View.GONE);
        }

        if (isMuteShow) {
            outer.ivMuteBtn.setVisibility(View.VISIBLE);
        } else {
            outer.ivMuteBtn.setVisibility(View.GONE);
        }

        if (isFullScreenShow) {
            outer.ivFullBtn.setVisibility(View.VISIBLE);
        } else {
            outer.ivFullBtn.setVisibility(View.GONE);
        }

        outer.tvDuration.setText(TimeUtils.formatDurationWithZero(outer.mDuration));
        // updateProgress returns early while mIsSeeking is true. Otherwise it posts a
        // ToolbarProgressUpdater through runOnUIThread to refresh the bar and time label.
        outer.updateProgress(outer.mTimePos, outer.mDuration);
    }
}
