/*
 * Reports a failed video request. The error code is resolved into the playCode extra, and the
 * error goes to mTrack together with a network code. mTrack is then marked VV-active.
 */
package com.youku.playerservice.statistics;

import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.error.VideoRequestError;

final class VideoRequestErrorTask implements Runnable {
	final PlayerTrackListener owner;
	final VideoRequestError error;
	final PlayVideoInfo videoInfo;
	final SdkVideoInfo sdkVideoInfo;
	VideoRequestErrorTask(PlayerTrackListener owner, final VideoRequestError error,final PlayVideoInfo videoInfo,final SdkVideoInfo sdkVideoInfo) {
        super();
        this.owner=owner;
        this.error = error;
        this.videoInfo = videoInfo;
        this.sdkVideoInfo = sdkVideoInfo;
	}
	@Override
	public final void run() {
		String errCode = Integer.toString(error.getErrorCode());

		int errCodeNetwork = 0;
		// errCodeNetwork stays 0 unless playerTrack recorded no internet for this play, in which
		// case 29200 is passed inside the TrackVpmErrorInfo.
		if (!owner.playerTrack.hasInternetOnPlayVideo) {
		    errCodeNetwork = 29200;
		}

		videoInfo.getExtras().putString("playCode", PlayerTrackListener.resolveErrorCode(errCode, error));
		owner.playerTrack.mTrack.onError(owner.playerTrack.mContext, videoInfo, sdkVideoInfo, new TrackVpmErrorInfo(error, errCodeNetwork, false));
		owner.playerTrack.mTrack.isVVActive = true;
	}
}
