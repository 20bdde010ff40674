/*
 * Moves the player into state 8 and tells every play-event listener that loading has started.
 */
package com.youku.playerservice;

final class LoadingInterceptor implements Interceptor<Void> {
    final /* synthetic */ BasePlayerImpl player;

    LoadingInterceptor(BasePlayerImpl basePlayerImpl) {
        this.player = basePlayerImpl;
    }

    public final void intercept(Chain<Void> chain) {
        // State 4 is kept; any other state becomes 8 before the listeners run, so they already see
        // the new state.
        if (this.player.mCurrentState != 4) {
            this.player.mCurrentState = 8;
        }
        for (PlayEventListener playEventListener : this.player.mPlayEventListeners) {
            playEventListener.onStartLoading();
        }
    }
}
