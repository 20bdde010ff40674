/*
 * Acts as a chain link that asks the media player's data source processor for a URL built from the
 * player's current video info, then switches playback to that URL.
 */
package com.youku.playerservice;

import com.youku.player.util.Logger;
import com.youku.uplayer.LogTag;

final class SwitchDataSourceInterceptor implements Interceptor<Integer> {

    final BasePlayerImpl player;

    SwitchDataSourceInterceptor(BasePlayerImpl player) {
        this.player = player;
    }

    @Override
    public final void intercept(Chain<Integer> chain) {
        Logger.d(LogTag.TAG_PLAYER, "switchDataSource");
        String url = player.mMediaPlayer.getDataSourceProcessor().getUrl(player.mVideoInfo);
        player.mMediaPlayer.switchDataSource(url);
    }
}
