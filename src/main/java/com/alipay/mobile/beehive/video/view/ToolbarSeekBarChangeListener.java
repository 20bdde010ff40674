/*
 * Connects the toolbar seek bar to mSeekListener. Starting a drag sets mIsSeeking and calls
 * onOperStart. Each change during the drag reports onOperFling and moves the time label. Releasing
 * reports the final progress and max to onOperFinished.
 */
package com.alipay.mobile.beehive.video.view;

import android.widget.SeekBar;

import com.alipay.mobile.beehive.video.utils.TimeUtils;

final class ToolbarSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final StdToolbarView outer;

    ToolbarSeekBarChangeListener(StdToolbarView view) {
        outer = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made while not seeking, such as setProgress from ToolbarProgressUpdater, are
        // ignored here.
        if (outer.mIsSeeking) {
            if (outer.mSeekListener != null) {
                outer.mSeekListener.onOperFling(progress, seekBar.getMax());
            }

            // A non-positive length becomes 100 before scaling; for example, progress 50 of max
            // 100 with mDuration 200000 sets mTimePos to 100000.
            outer.mDuration = outer.mDuration > 0L ? outer.mDuration : 100L;
            outer.mTimePos = (long)((float)progress / (float)seekBar.getMax() * (float)outer.mDuration);
            outer.tvTime.setText(TimeUtils.formatDurationWithZero(outer.mTimePos));
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        outer.setIsSeeking(true);
        if (outer.mSeekListener != null) {
            outer.mSeekListener.onOperStart();
        }

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (outer.mSeekListener != null) {
            outer.mSeekListener.onOperFinished(seekBar.getProgress(), seekBar.getMax());
        }

    }
}
