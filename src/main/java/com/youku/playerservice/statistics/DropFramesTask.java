/*
 * Runnable that holds a dropped-frame count from construction and, when run, gives it to the
 * impairment tracker through onDropVideoFrames.
 */
package com.youku.playerservice.statistics;

final class DropFramesTask implements Runnable {
    final PlayerTrackListener owner;
    final int frameCount;

    DropFramesTask(PlayerTrackListener owner, final int frameCount) {
        super();
        this.owner = owner;
        this.frameCount = frameCount;
    }

    @Override
    public final void run() {
        owner.playerTrack.mTrack.mImpairmentTrack.onDropVideoFrames(frameCount);
    }
}
