/*
 * Pauses the VV tracker with the SdkVideoInfo captured at construction. PauseAndStatsTask, by
 * contrast, reads the video info from the player at run time.
 */
package com.youku.playerservice.statistics;

import com.youku.playerservice.data.SdkVideoInfo;

final class PauseVVTask implements Runnable {
	final PlayerTrackListener owner;
	final SdkVideoInfo info;
 	PauseVVTask(PlayerTrackListener owner,final SdkVideoInfo info) {
 	    super();
 	    this.owner=owner;
 	    this.info=info;
	}

	@Override
	public final void run() {
		owner.playerTrack.mTrack.mVVTrack.pause(info);
	}
}
