/*
 * Forwards a CDN switch to the current track from the worker thread, reading presenter.mTrack when
 * the task runs rather than when it was posted.
 */
package com.youku.playerservice.statistics;

import com.youku.player.util.Logger;

final class CdnSwitchRunnable implements Runnable {
    final PlayerTrackListener listener;

    CdnSwitchRunnable(PlayerTrackListener playertracklistener) {
        super();
        listener = playertracklistener;
    }

    @Override
    public final void run() {
        Logger.d("PlayerTrack", "setOnCdnSwitchListener ------> onCdnSwitch");
        listener.presenter.mTrack.onCdnSwitch();
    }
}
