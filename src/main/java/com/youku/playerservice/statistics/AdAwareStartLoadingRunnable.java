/*
 * Runs on the track's single worker thread when loading starts. It records a loading start in the
 * impairment statistics only when no ad is showing; during an ad it only logs.
 */
package com.youku.playerservice.statistics;

import com.youku.player.util.Logger;

final class AdAwareStartLoadingRunnable implements Runnable {
    final PlayerTrackListener listener;

    AdAwareStartLoadingRunnable(PlayerTrackListener playertracklistener) {
        super();
        listener = playertracklistener;
    }

    @Override
    public final void run() {
        if (listener.presenter.isAdShowing()) {
            Logger.d("PlayerTrack", "adv onStartLoading, just show loading.");
        } else {
            Logger.d("PlayerTrack", "onStartLoading ");
            listener.presenter.mTrack.mImpairmentTrack.onPlayLoadingStart();
        }
    }
}
