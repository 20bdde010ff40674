/*
 * Drives seeking on a BeeVideoPlayerView from seek bar gestures. Playback pauses when a drag
 * starts. When the drag ends, the bar fraction is mapped onto mDuration, reported as progress,
 * passed to seekTo and, in most cases, playback resumes.
 */
package com.alipay.mobile.beehive.video.view;

import com.alipay.mobile.beehive.video.base.YoukuVideoPlayController;
import com.alipay.mobile.beehive.video.utils.LogUtils;

final class SeekOperListener implements IPlayControlInterface.ISeekOperListener {
    final BeeVideoPlayerView outer;

    SeekOperListener( BeeVideoPlayerView view) {
        outer = view;
    }

    @Override
    public final void onOperFling(int position, int total) {
    }

    @Override
    public final void onOperStart() {
        LogUtils.d("BeeVideoPlayerView", "SeekBar Operation, onOperStart");
        outer.pause();
        outer.showOrHideAll(true, false, false);
        outer.showOrHideView("center_play_btn", false, false, false);
    }

    @Override
    public final void onOperFinished(int position, int total) {
        LogUtils.d("BeeVideoPlayerView", "SeekBar Operation, onOperFinished");
        // Multiplying before dividing keeps long precision; for example, mDuration 60000 and
        // position 25 of total 100 gives 15000.
        long seekTarget = outer.mDuration * position / total;
        LogUtils.d("BeeVideoPlayerView", "Call seek to position = " + seekTarget);
        if (outer.mPlayerListener != null) {
            outer.mPlayerListener.onProgressUpdate(seekTarget, outer.mDuration);
        }

        outer.mVideoController.seekTo(seekTarget);
        // With the Youku controller, play is skipped when the target is less than 800 before the
        // end; for example, 59500 of 60000 leaves 500.
        if (!(outer.mVideoController instanceof YoukuVideoPlayController)
                || outer.mDuration - seekTarget >= 800L) {
            outer.play();
        }
        outer.showOrHideAll(true, true, false);
    }
}
