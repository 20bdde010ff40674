/*
 * Reports a general player error. Code 400 is only logged and skips both reporting and the VV end.
 * For any other code, errors that playerTrack does not classify as network errors go to
 * mTrack.onError, and the VV is ended either way.
 */
package com.youku.playerservice.statistics;

import com.youku.player.util.Logger;
import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.util.TLogUtil;

final class PlayErrorTask implements Runnable {
	final PlayerTrackListener owner;
	final int     what;
	final int extra;
	final PlayVideoInfo videoInfo;
	final SdkVideoInfo sdkVideoInfo;

	PlayErrorTask(PlayerTrackListener owner, final int what, final int extra,final PlayVideoInfo videoInfo,final SdkVideoInfo sdkVideoInfo) {
        super();
        this.owner=owner;
        this.what = what;
        this.extra = extra;
        this.videoInfo = videoInfo;
        this.sdkVideoInfo = sdkVideoInfo;
	}

	@Override
	public final void run() {
		Logger.d("PlayerTrack", "onError  what=" + what + " extra=" + extra);

		TLogUtil.playLog("播放器出现错误 MediaPlayer onError what=" + what + " extra=" + extra);

		if (what == 400) {
		    Logger.d("PlayerTrack", "MEDIA_LOADING_NO_NETWORK, do not report");
		} else {
		    // Network errors are left to NetworkErrorTask, which reports them through the same
		    // mTrack.onError.
		    if (!owner.playerTrack.isNetworkError(what, extra)) {
		        owner.playerTrack.mTrack.onError(what, extra, videoInfo, sdkVideoInfo);
		    }

		    owner.playerTrack.mTrack.onVVEnd(sdkVideoInfo);
		}
	}
}
