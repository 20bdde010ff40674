/*
 * Dispatches a player info event by its what code. Heartbeat income and download-speed values go
 * to playerTrack, prepare timing goes to the VV tracker, and loop play restarts tracking on the
 * owner. Other codes are only logged. The isPreAdStart flag on playerTrack links codes 8001 and
 * 8002 so that prepare info is recorded once per play. With code 8001, it is recorded only for the
 * first pre-ad. With code 8002, it is recorded only when no pre-ad recorded it, and the flag is
 * then cleared.
 */
package com.youku.playerservice.statistics;

import com.youku.player.util.Logger;
import com.youku.playerservice.PlayVideoInfo;
import com.youku.uplayer.LogTag;

final class OnInfoTask implements Runnable {
	final PlayerTrackListener owner;
	final int     what;
	final int arg1;
	final int arg2;
	final Object obj;
	final long eventTime;
	final PlayVideoInfo videoInfo;

	OnInfoTask(PlayerTrackListener owner,final int what,final int arg1,final int arg2,final Object obj,
			final long eventTime,final PlayVideoInfo videoInfo) {
	    super();
	    this.owner=owner;
	    this.what = what;
	    this.arg1 = arg1;
	    this.arg2 = arg2;
	    this.obj = obj;
	    this.eventTime = eventTime;
	    this.videoInfo = videoInfo;
	}

	@Override
	public final void run() {
		Logger.d("PlayerTrack","onInfo:"+what+" arg1:"+arg1+" arg2:"+arg2+" obj:"+obj+" native_MainThread:"+eventTime);

        switch (what) {
        case 60001:
            Logger.d("PlayerTrack", "MEDIA_INFO_HEARTBEAT_INCOMEINTERVAL is received " + arg1);
            owner.playerTrack.onNetWorkIncome(arg1);
            break;
        case 60002:
            Logger.d("PlayerTrack", "MEDIA_INFO_HEARTBEAT_DOWNLOADSPEEDS is received " + obj);
            owner.playerTrack.onNetWorkSpeed(obj);
            break;
        case 8001:
            Logger.d(LogTag.TAG_TIME, "MEDIA_PREPARE_PRE_AD_START obj:" + obj+"native_MainThread:"+eventTime);

            /**
             * 只在前贴广告，第一贴，解析器底层上报的埋点
             */
            if (!owner.playerTrack.isPreAdStart) {
                Logger.d(LogTag.TAG_TIME, "\u53ea\u5728\u524d\u8d34\u5e7f\u544a\u7b2c\u4e00\u8d34\u89e3\u6790\u5e95\u5c42\u4e0a\u62a5\u7684\u57cb\u70b9");
                owner.playerTrack.mTrack.mVVTrack.setPrepareInfo(obj, eventTime);
                owner.playerTrack.isPreAdStart = true;
            }
            break;
        case 8002:
            Logger.d(LogTag.TAG_TIME, "MEDIA_PREPARE_REAL_VIDEO_START obj:" + obj+"native_MainThread:"+eventTime);
            Logger.d(LogTag.TAG_TIME, "IsPlayFromCache:" + arg1);

            // arg1 and arg2 are written into the video extras as isPlayFromCache and enableAASC,
            // so videoInfo must be non-null on this path. arg2 also reaches the heartbeat reporter
            // when one exists.
            videoInfo.getExtras().putInt("isPlayFromCache", arg1);
            videoInfo.getExtras().putInt("enableAASC", arg2);

            if (owner.playerTrack.mHeartBeatReporter != null) {
                owner.playerTrack.mHeartBeatReporter.setEnableAASC(arg2);
            }

            if (!owner.playerTrack.isPreAdStart) {
                owner.playerTrack.mTrack.mVVTrack.setPrepareInfo(obj,eventTime);
            }
            // Example: after 8001 sets the flag, 8002 skips setPrepareInfo and resets the flag to
            // false. With no pre-ad, 8002 sees false and records its own prepare info.
            owner.playerTrack.isPreAdStart = false;

            break;
        case 3200:
            Logger.d("PlayerTrack", "MEDIA_INFO_LOOP_PLAY is received " + obj);
            // Loop play calls the owner's onNewRequest and then onRealVideoStart, in that order,
            // with the same videoInfo.
            owner.onNewRequest(videoInfo);
            owner.onRealVideoStart();
            break;
        default:
            break;
        }
	}

}
