/*
 * Runnable that holds a destroy event's codes and video info from construction and, when run,
 * passes them to the owner's playerTrack.trackDestroy with true as the first argument.
 */
package com.youku.playerservice.statistics;

import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.data.SdkVideoInfo;

final class DestroyTrackTask implements Runnable {
	final PlayerTrackListener owner;
	final int     what;
	final int extra;
	final PlayVideoInfo videoInfo;
	final SdkVideoInfo sdkVideoInfo;

	DestroyTrackTask(PlayerTrackListener owner, final int what, final int extra,final PlayVideoInfo videoInfo,final SdkVideoInfo sdkVideoInfo) {
        super();
        this.owner=owner;
        this.what = what;
        this.extra = extra;
        this.videoInfo = videoInfo;
        this.sdkVideoInfo = sdkVideoInfo;
	}

	@Override
	public final void run() {
        // The call reaches playerTrack through the owner, so the owner's playerTrack must be set
        // when the task runs.
        owner.playerTrack.trackDestroy(true,what,extra,videoInfo,sdkVideoInfo);
	}
}
