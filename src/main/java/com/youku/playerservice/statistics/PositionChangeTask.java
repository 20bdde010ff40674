/*
 * Forwards a playback position update. The heartbeat reporter gets the position only when it
 * exists, and the one-change tracker gets both position and duration on each run.
 */
package com.youku.playerservice.statistics;

final class PositionChangeTask implements Runnable {
	final PlayerTrackListener owner;
	final int position;
	final int duration;

	PositionChangeTask(PlayerTrackListener owner,final int pos, final int dur) {
 	    super();
 	    this.owner=owner;
		position = pos;
		duration = dur;
	}

	@Override
	public final void run() {
		if (owner.playerTrack.mHeartBeatReporter != null) {
		    owner.playerTrack.mHeartBeatReporter.OnCurrentPositionChangeListener(position);
		}
		owner.playerTrack.mTrack.mOneChangeTrack.onCurrentPositionUpdate(position,duration);
	}
}
