/*
 * Handles a player error on the tracking side. When playerTrack classifies the what and extra pair
 * as a network error, the task logs it, records the error detail and reports it to mTrack.onError.
 * Whether or not the error is a network error, the VV is then ended through onVVEnd.
 */
package com.youku.playerservice.statistics;

import com.youku.player.util.Logger;
import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.util.MappingTable;
import com.youku.playerservice.util.TLogUtil;
import com.youku.uplayer.PlayerErrorMsg;

final class NetworkErrorTask implements Runnable {
	final PlayerTrackListener owner;
	final int     what;
	final int extra;
	final int msg;
	final Object obj;
	final PlayVideoInfo videoInfo;
	final SdkVideoInfo sdkVideoInfo;

	NetworkErrorTask(PlayerTrackListener owner, final int what, final int extra,final int msg,final Object obj,final PlayVideoInfo videoInfo,final SdkVideoInfo sdkVideoInfo) {
	    super();
	    this.owner=owner;
	    this.what = what;
	    this.extra = extra;
	    this.msg = msg;
	    this.obj = obj;
	    this.videoInfo = videoInfo;
	    this.sdkVideoInfo = sdkVideoInfo;
	}

	@Override
	public final void run() {
		Logger.d("PlayerTrack", "onError  what=" + what + " extra=" + extra + "， msg =" + msg);
		if (owner.playerTrack.isNetworkError(what, extra)) {

		    Logger.d("PlayerTrack", "播放器出现网络错误 MediaPlayer onError ，what=" + what + "， extra=" + extra + "， msg =" + msg);

		    TLogUtil.playErrorLog(owner.playerTrack.mContext, "播放器出现网络错误", what, extra, msg);

		    // When extra is 14000, the text of obj is stored in the shared MappingTable
		    // error-detail map under that same key. Otherwise a non-null obj is parsed into a
		    // PlayerErrorMsg for the error tracker, and a null obj is skipped.
		    if (extra == 14000) {
		        MappingTable.getErrorDetailMap().put(14000, String.valueOf(obj));
		    } else if (obj != null) {
		        PlayerErrorMsg errorMsg = PlayerErrorMsg.creat(String.valueOf(obj));
		        owner.playerTrack.mTrack.mErrorTrack.setPlayerErrorMsg(errorMsg);
		    }
		    owner.playerTrack.mTrack.onError(what, extra, videoInfo, sdkVideoInfo);
		}

		// This runs for errors of any kind, so a non-network error still ends the VV here without
		// being reported by this task.
		owner.playerTrack.mTrack.onVVEnd(sdkVideoInfo);
	}

}
