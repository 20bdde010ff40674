/*
 * Pauses the VV tracker with the player's current video info and copies the player's average
 * bitrate and frame rate into it. All three values are read when the task runs, not when it is
 * created.
 */
package com.youku.playerservice.statistics;

final class PauseAndStatsTask implements Runnable {
    final PlayerTrackListener owner;

    PauseAndStatsTask(PlayerTrackListener owner) {
        super();
        this.owner=owner;
    }

    @Override
    public final void run() {
        owner.playerTrack.mTrack.mVVTrack.pause(owner.playerTrack.mPlayer.getVideoInfo());
        owner.playerTrack.mTrack.mVVTrack.avgVideoBitrate = owner.playerTrack.mPlayer.getAvgVideoBitrate();
        owner.playerTrack.mTrack.mVVTrack.videoFrameRate = owner.playerTrack.mPlayer.getVideoFrameRate();
    }
}
