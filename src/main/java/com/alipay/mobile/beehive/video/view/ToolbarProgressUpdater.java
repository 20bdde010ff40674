/*
 * Redraws the seek bar and played-time label from mTimePos and mDuration as they stand when the
 * runnable runs.
 */
package com.alipay.mobile.beehive.video.view;

import com.alipay.mobile.beehive.video.utils.TimeUtils;

final class ToolbarProgressUpdater implements Runnable {
    final StdToolbarView outer;

    ToolbarProgressUpdater(StdToolbarView view) {
        outer = view;
    }

    @Override
    public final void run() {
        // The value is the percentage played; for example, mTimePos 30000 of mDuration 120000
        // gives 0.25 * 100 = 25.
        outer.sbProgress
                .setProgress((int)((float)outer.mTimePos / (float)outer.mDuration * 100.0F));
        outer.tvTime.setText(TimeUtils.formatDurationWithZero(outer.mTimePos));
    }
}
