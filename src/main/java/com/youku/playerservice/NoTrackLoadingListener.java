/*
 * Adapts the engine's no-track loading start and end callbacks by delegating each straight to the
 * matching method on the owning player.
 */
package com.youku.playerservice;

import com.youku.uplayer.OnLoadingStatusListenerNoTrack;

final class NoTrackLoadingListener implements OnLoadingStatusListenerNoTrack {

    final BasePlayerImpl player;

    NoTrackLoadingListener(BasePlayerImpl player) {
        this.player = player;
    }

    @Override
    public final void onStartLoading() {
        player.onNoTrackStartLoading();
    }

    @Override
    public final void onEndLoading() {
        player.onNoTrackEndLoading();
    }
}
