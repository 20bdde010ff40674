/*
 * Logs a completion message, then ends the VV on mTrack with the SdkVideoInfo captured at
 * construction.
 */
package com.youku.playerservice.statistics;

import com.youku.player.util.Logger;
import com.youku.playerservice.data.SdkVideoInfo;

final class VVEndTask implements Runnable {
	final PlayerTrackListener owner;
	final SdkVideoInfo info;
	VVEndTask(PlayerTrackListener owner,final SdkVideoInfo info) {
 	    super();
 	    this.owner=owner;
 	    this.info=info;
	}

	@Override
	public final void run() {
		Logger.d("PlayerTrack", "onRealVideoCompletion ");
        owner.playerTrack.mTrack.onVVEnd(info);
	}
}
