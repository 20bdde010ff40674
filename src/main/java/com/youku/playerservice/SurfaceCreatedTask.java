/*
 * Acts as a runnable that hands a created surface holder to the player's media player, but only
 * when a media player exists, the engine reports support and the holder has a surface.
 */
package com.youku.playerservice;

import android.view.SurfaceHolder;

import com.youku.uplayer.MediaPlayerProxy;

final class SurfaceCreatedTask implements Runnable {
    final BasePlayerImpl player;
    final SurfaceHolder holder;

    SurfaceCreatedTask(BasePlayerImpl player, SurfaceHolder holder) {
        this.player = player;
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (player.mMediaPlayer != null && MediaPlayerProxy.isUplayerSupported() && holder.getSurface() != null) {
            player.mMediaPlayer.surfaceCreated(holder);
        }
    }
}
