/*
 * Drives the hosting BeeVideoPlayerActivity from player callbacks, working on the activity's
 * package-visible mPlayerView and the activity itself. When the player is prepared, the view is
 * paused and the standard toolbar is shown. An error raises a toast, a stop click finishes the
 * activity, and completion starts playback again.
 */
package com.alipay.mobile.beehive.video.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.widget.Toast;

import com.alipay.mobile.beehive.video.listeners.DefaultBeeVideoPlayerListener;
import com.alipay.mobile.beehive.video.utils.LogUtils;

final class ActivityPlayerListener extends DefaultBeeVideoPlayerListener {
    final BeeVideoPlayerActivity activity;
    ActivityPlayerListener(BeeVideoPlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void playerPrepared(Bundle bundle) {
        // Pausing here holds playback at the prepared point, so the toolbar shown next is what
        // lets the user start it.
        activity.mPlayerView.pause();
        activity.mPlayerView.showOrHideView("std_tool_bar", true, false, false);
    }

    @Override
    public final void playerError(int errCode, String errInfo, Bundle reserved) {
        Toast.makeText(activity, "PlayerError", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onViewClicked(Point viewPoint, Point playerPoint) {
        super.onViewClicked(viewPoint, playerPoint);
        LogUtils.d("BeeVideoPlayerActivity", "onViewClicked, viewPoint="+viewPoint+", playerPoint="+playerPoint);
    }

    @Override
    public final boolean onStopClicked() {
        activity.finish();
        return false;
    }

    @Override
    public final void playerPlayCompletion(){
        // Calls play() again on completion, so the clip restarts from this listener as well as
        // through the setLooping(true) set in the activity's config.
        activity.mPlayerView.play();
    }
}
