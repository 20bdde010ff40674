/*
 * Acts as a chain link that tells every play event listener of the player that no-track loading
 * has started; it does not call proceed.
 */
package com.youku.playerservice;

final class NoTrackStartLoadingInterceptor implements Interceptor<Void> {
    final BasePlayerImpl player;

    NoTrackStartLoadingInterceptor(BasePlayerImpl player) {
        this.player = player;
    }

    @Override
    public final void intercept(Chain<Void> chain) {
        for (PlayEventListener item : player.mPlayEventListeners) {
            item.onNoTrackStartLoading();
        }
    }
}
