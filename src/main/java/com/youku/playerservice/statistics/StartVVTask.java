/*
 * Starts the VV tracker with the player's video info, which is read when the task runs rather than
 * when it is created.
 */
package com.youku.playerservice.statistics;

final class StartVVTask implements Runnable {
	final PlayerTrackListener owner;
	StartVVTask(PlayerTrackListener owner) {
 	    super();
 	    this.owner=owner;
	}

	@Override
	public final void run() {
		owner.playerTrack.mTrack.mVVTrack.start(owner.playerTrack.mPlayer.getVideoInfo());
	}
}
