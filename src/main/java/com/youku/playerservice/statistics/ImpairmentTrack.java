/*
 * Measures playback stalls after real playback has begun and reports each qualifying one through
 * VpmProxy. onPlayLoadingStart opens a stall record with a millisecond timestamp and the play
 * position. onPlayLoadingEnd closes the record, discards implausible values and compares the
 * duration with a threshold read from remote config. Stalls that pass are added to the running
 * totals and sent by either the live (HLS) report builder or the on-demand one; both read the
 * latest loading messages held by the owning Track's error tracker. The end handler acts only
 * after a matching start has set the loading flag.
 */
package com.youku.playerservice.statistics;

import com.alibaba.motu.videoplayermonitor.MotuMediaInfo;
import com.alibaba.motu.videoplayermonitor.impairmentStatistics.ImpairmentStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.model.MotuMediaBase;
import com.alibaba.motu.videoplayermonitor.model.MotuMediaType;
import com.youku.player.util.Logger;
import com.youku.player.util.OrangeConfigProxy;
import com.youku.playerservice.Player;
import com.youku.playerservice.PlayerConfig;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.statistics.data.Impairment;
import com.youku.playerservice.statistics.proxy.UtProxy;
import com.youku.playerservice.statistics.proxy.VpmProxy;
import com.youku.playerservice.util.MappingTable;
import com.youku.uplayer.PlayerLoadingEndMsg;
import com.youku.uplayer.PlayerLoadingMsg;

import java.util.HashMap;

/**
 * 卡顿统计
 */
public class ImpairmentTrack {

	private Player mPlayer;
	private PlayerConfig mPlayerConfig;
	/**
	 * Supplies the real-start flag, the error tracker's latest loading messages and the shift-CDN
	 * value used in reports.
	 */
	private Track mTrack;

	public static final String TAG = "BreakTrack";

	/**
	 * Holds the stall being measured, or the last one; it stays set after the end so the next
	 * start can compute the gap since it.
	 */
	private Impairment mImpairment;
	/**
	 * 时长
	 */
	public double impairmentDuration = 0.0;
	/**
	 * 第几次卡顿
	 */
	public int impairmentFrequency = 0;
	
	/**
	 * Takes the player and its config from the Track once, so the Track must already hold its
	 * player when this object is built.
	 */
	public ImpairmentTrack(Track track){
		mPlayer = track.getPlayer();
		mPlayerConfig = mPlayer.getPlayerConfig();
		mTrack = track;
	}
	/**
	 * 掉帧
	 */
	protected int mDropCount;

	/**
	 * Counts calls, not frames: FrameCount is ignored and each call adds exactly one.
	 */
	public void onDropVideoFrames(int FrameCount) {
		mDropCount++;
	}

	/**
	 * Clears the seek flag and the open stall; the cumulative duration and frequency, the drop
	 * count and the loading flag are left unchanged.
	 */
	public void init() {
		mIsSeeking = false;
		mImpairment = null;
	}

	public boolean mIsSeeking;
	private boolean isloading;

	public void onPlayLoadingStart() {
		if (!mTrack.isRealVideoStarted) {// 尚未起播
			return;
		}
		// A loading that begins during a seek only sets the flag, so the next end call is
		// swallowed instead of recorded.
		if (mPlayer.isSeeking()) {// 拖动导致loading
			mIsSeeking = true;
			return;
		}
		this.isloading = true;
		Impairment impairment = new Impairment();
		// Uses the monotonic clock divided to milliseconds, so wall-clock changes cannot distort
		// the duration.
		impairment.playLoadingStartTime = System.nanoTime() / 1000000L;
		impairment.loadingPosition = mPlayer.getCurrentPosition();
		// The gap is computed only once at least one stall has been counted, so the first counted
		// stall leaves the interval unset. Example: previous end at 10,000 ms and new start at
		// 25,000 ms give 15,000.
		if (impairmentFrequency > 0 && mImpairment != null) {
			impairment.impairmentInterval = impairment.playLoadingStartTime - mImpairment.playLoadingEndTime;
		}
		// Replaces the previous record even if it fell below the threshold, so intervals run from
		// the most recent loading end of any length.
		mImpairment = impairment;
	}

	/**
	 * 卡顿结束
	 */
	public void onPlayLoadingEnd(SdkVideoInfo mSdtVideoInfo) {
		if (!mTrack.isRealVideoStarted) {
			return;
		}
		// Checked before the loading flag, so a seek-caused loading end uses up exactly one
		// pending seek flag.
		if (mIsSeeking) {// 拖动导致的loading不统计
			mIsSeeking = false;
			return;
		}
		if (!isloading) {// 非loading状态，不统计
			return;
		}
		this.isloading = false;
		mImpairment.playLoadingEndTime = System.nanoTime() / 1000000L;

		double duration = mImpairment.getImpairmentDuration();
		// Drops non-positive durations, anything above MAX_LOADINGTIME (180,000) and stalls at
		// position 0 or earlier.
		if (duration <= 0 || duration > MAX_LOADINGTIME || mImpairment.loadingPosition <= 0) {
			// 异常值，不统计
			mImpairment.reset();
			return;
		}
		// The threshold defaults to 40 when config has no value; a non-numeric value makes
		// parseInt throw NumberFormatException out of this handler. Example: a duration of 35 is
		// ignored and 55 is counted.
		int stand = Integer.parseInt(OrangeConfigProxy.getInstance().getConfig("autoQualitySwitch", "impairmentTimeLimit",
				"40"));
		if (duration >= stand) {
			impairmentDuration += duration;
			// Incremented before the report is built, so the first counted stall is reported with
			// order 1.
			impairmentFrequency++;

			// A null video info goes to the on-demand branch, which puts empty strings or defaults
			// in place of its fields.
			if (mSdtVideoInfo != null && mSdtVideoInfo.isHLS()) {// 直播统计卡顿
				trackVpmCommitImpairmentStatisticForLive(mSdtVideoInfo, mImpairment);
			} else {// 点播统计
				trackVpmCommitImpairmentStatistic(mSdtVideoInfo, mImpairment);
			}
		}
	}

	/**
	 * vpm卡顿信息提交统计
	 */
	public void trackVpmCommitImpairmentStatistic(SdkVideoInfo mSdtVideoInfo, Impairment impairment) {
		Logger.d(TAG, "vpm卡顿分析,trackVpmCommitImpairmentStatistic");
		MotuMediaBase baseInfo = new MotuMediaInfo();
		if (mSdtVideoInfo != null) {
			baseInfo.j = MappingTable.getQualityText(mSdtVideoInfo);
		}
		baseInfo.i = MotuMediaType.VOD; // 媒资类型 点播/直播
		baseInfo.l = "12";
		baseInfo.m = new HashMap<>();
		
		// Missing loading messages are replaced by freshly constructed defaults, so the getters
		// below always have an object to call.
		PlayerLoadingMsg playerLoadingMsg = mTrack.mErrorTrack.loadingMsg;
		PlayerLoadingEndMsg playerLoadingEndMsg = mTrack.mErrorTrack.loadingEndMsg;
		if (playerLoadingMsg == null) {
			playerLoadingMsg = new PlayerLoadingMsg();
		}

		baseInfo.m.put("videoType", mSdtVideoInfo != null ? mSdtVideoInfo.getVideoCtype() : ""); // 视频格式
		baseInfo.m.put("isRtmpe", "0");
		if (mSdtVideoInfo != null) {
			baseInfo.m.put("isRtmpe", String.valueOf(mSdtVideoInfo.getIsRtmpe()));
		}
		baseInfo.m.put("isAuto", "0"); // 是否自动清晰度
		baseInfo.m.put("vid", mSdtVideoInfo != null ? mSdtVideoInfo.getVid() : "");
		baseInfo.m.put("loadingState", playerLoadingMsg.loadingState);
		baseInfo.m.put("playUrl", playerLoadingMsg.playUrl); // playUrl
		baseInfo.m.put("cdnIP", playerLoadingMsg.getCdnIP());
		baseInfo.m.put("fileId", PlayerLoadingMsg.getFileId(playerLoadingMsg.playUrl));
		// ////////////SDK定义的字段//////////////////////////////////
		baseInfo.m.put("vvSource", mPlayer.getPlayVideoInfo().getExtras().getString("vvSource"));
		baseInfo.m.put("decodingType", getDecodingType(mSdtVideoInfo));
		baseInfo.m.put("psid", mSdtVideoInfo != null ? mSdtVideoInfo.getPsid() : "");
		baseInfo.m.put("videoCode", getVideoCodeForUt(mSdtVideoInfo));
        baseInfo.m.put("multiCDN", mSdtVideoInfo != null ? String.valueOf(mSdtVideoInfo.isMultiCDN()) : "");
        String shiftCDN = mTrack.getShiftCDN();
        baseInfo.m.put("shiftCDN", shiftCDN);
        baseInfo.m.put("sourceIdentity", mPlayer.getPlayVideoInfo().isLivePlayBackOrPreview ? "回看或预约" : "");
        Logger.d(TAG, "sourceIdentity=" + baseInfo.m.get("sourceIdentity"));
		baseInfo.m.put("isCDN", Track.isCDN);
        Logger.d(TAG, "isCDN=" + baseInfo.m.get("isCDN"));

		ImpairmentStatisticsInfo statisticsInfo = new ImpairmentStatisticsInfo();
		statisticsInfo.a = impairment.getImpairmentDuration();// 时长
		statisticsInfo.b = impairment.impairmentInterval;// 间隔
		if (playerLoadingEndMsg == null) {
			playerLoadingEndMsg = new PlayerLoadingEndMsg();
		}

		statisticsInfo.c = new HashMap<>();
		statisticsInfo.c.put("netSpeed", playerLoadingMsg.getNetSpped());
		statisticsInfo.c.put("rangeDuration", playerLoadingMsg.getRangeDuration());
		statisticsInfo.c.put("impairmentPoint", playerLoadingMsg.getImpairmentPoint());
		// Falls back to 0.0 when no video info is available.
		statisticsInfo.c.put("impairmentVideoPosition", mSdtVideoInfo != null ? Double.valueOf(mSdtVideoInfo.getProgress())
				: 0.0);

		// ////////////SDK定义的字段//////////////////////////////////
		statisticsInfo.c.put("impairmentOrder", Double.valueOf(impairmentFrequency));// 第几次卡顿
		statisticsInfo.c.put("cpuTakeUP", playerLoadingEndMsg.getCpuTakeUP());
		statisticsInfo.c.put("networkBPS", playerLoadingEndMsg.getNetworkBPS());
		statisticsInfo.c.put("storageAvailability", playerLoadingEndMsg.getStorageAvailability());
		statisticsInfo.c.put("speedX", mPlayer.getPlaySpeed()); // 播放速度

		VpmProxy.commitImpairmentStatistic(baseInfo, statisticsInfo);
	}

	/**
	 * Returns HEVC only when the current bit stream reports H.265; otherwise, including a null
	 * info or null bit stream, returns H264.
	 */
	private String getVideoCodeForUt(SdkVideoInfo mSdtVideoInfo) {
		String videoCode = "H264";
		if (mSdtVideoInfo != null && mSdtVideoInfo.getCurrentBitStream() != null
				&& mSdtVideoInfo.getCurrentBitStream().isH265()) {
			videoCode = "HEVC";
		}
		return videoCode;
	}

	/**
	 * 解码类型，取DecodingType的序号
	 */
	protected String getDecodingType(SdkVideoInfo mSdtVideoInfo) {
		// Returns the enum ordinal as a decimal string: software unless the info reports hardware
		// decoding.
		int type = DecodingType.SOFTWARE.ordinal();
		if (mSdtVideoInfo != null && mSdtVideoInfo.isUsingHardwareDecode()) {
			type = DecodingType.HARDWARE.ordinal();
		}
		return type + "";
	}

	/**
	 * Three minutes in milliseconds; longer loadings are treated as invalid and discarded.
	 */
	private static final long MAX_LOADINGTIME = 3 * 60 * 1000;

	/**
	 * 直播卡顿
	 * 
	 * @param mSdtVideoInfo
	 * @param impairment
	 */
	public void trackVpmCommitImpairmentStatisticForLive(SdkVideoInfo mSdtVideoInfo, Impairment impairment) {
		Logger.d(TAG, "vpm直播卡顿分析,trackVpmCommitImpairmentStatisticForLive");
		MotuMediaBase baseInfo = new MotuMediaInfo();
		// Quality text defaults to -1 and, unlike the on-demand report, is looked up from the
		// current quality value.
		baseInfo.j = "-1";
		if (mSdtVideoInfo != null) {
			baseInfo.j = MappingTable.getQualityText(mSdtVideoInfo.getCurrentQuality());
		}
		baseInfo.i = MotuMediaType.LIVE; // 媒资类型 点播/直播
		baseInfo.m = new HashMap<>();
		PlayerLoadingMsg playerLoadingMsg = mTrack.mErrorTrack.loadingMsg;
		if (playerLoadingMsg == null) {
			playerLoadingMsg = new PlayerLoadingMsg();
		}
		baseInfo.m.put("isRtmpe", "0");
		baseInfo.m.put("isAuto", "0"); // 是否自动清晰度
		baseInfo.m.put("vid", mSdtVideoInfo != null ? mSdtVideoInfo.getVid() : "");
		baseInfo.m.put("loadingState", playerLoadingMsg.loadingState);
		baseInfo.m.put("playUrl", playerLoadingMsg.playUrl); // playUrl
		baseInfo.m.put("cdnIP", playerLoadingMsg.getCdnIP());
		baseInfo.m.put("fileId", PlayerLoadingMsg.getFileId(playerLoadingMsg.playUrl));

		// liveId and vid both come from getVid here. The user id comes from the config's dynamic
		// properties and the device id from the UT proxy.
		baseInfo.m.put("liveId", mSdtVideoInfo == null ? "" : mSdtVideoInfo.getVid());
		baseInfo.m.put("liveUrl", mSdtVideoInfo == null ? "" : mSdtVideoInfo.getDirectUrl());
		baseInfo.m.put("userId", mPlayerConfig.getDynamicProperties().call("userId"));
		baseInfo.m.put("utdId", UtProxy.getInstance().getUtdid());
		baseInfo.m.put("psid", mSdtVideoInfo != null ? mSdtVideoInfo.getPsid() : "");
		baseInfo.m.put("videoCode", getVideoCodeForUt(mSdtVideoInfo));
        baseInfo.m.put("sourceIdentity", "优酷");
		baseInfo.m.put("isCDN", Track.isCDN);
        Logger.d(TAG, "isCDN=" + baseInfo.m.get("isCDN"));

		ImpairmentStatisticsInfo statisticsInfo = new ImpairmentStatisticsInfo();
		// Duration of this single stall only, as in the on-demand report.
		statisticsInfo.a = impairment.getImpairmentDuration();
		statisticsInfo.b = impairment.impairmentInterval;

		// ////////////SDK定义的字段//////////////////////////////////
		statisticsInfo.c = new HashMap<>();
		// For live, only these three loading-message metrics are sent; decoding type, end-message
		// metrics, stall order and speed are left out.
		statisticsInfo.c.put("netSpeed", playerLoadingMsg.getNetSpped());
		statisticsInfo.c.put("rangeDuration", playerLoadingMsg.getRangeDuration());
		statisticsInfo.c.put("impairmentPoint", playerLoadingMsg.getImpairmentPoint());

		VpmProxy.commitImpairmentStatistic(baseInfo, statisticsInfo);
	}

	/**
	 * Writes the fields of both records and their maps to the debug log through TrackUtil.
	 */
	private void printlog(MotuMediaBase baseInfo, ImpairmentStatisticsInfo statisticsInfo) {
		Logger.d(TAG, "baseInfo.videoFormat=" + baseInfo.j);
		Logger.d(TAG, "baseInfo.mediaType=" + baseInfo.i);
		Logger.d(TAG, "baseInfo.playerCore=" + baseInfo.l);
		Logger.d(TAG, "statisticsInfo.impairmentDuration=" + statisticsInfo.a);
		Logger.d(TAG, "statisticsInfo.impairmentInterval=" + statisticsInfo.b);
		TrackUtil.log(TAG, baseInfo.m);
		TrackUtil.log(TAG, statisticsInfo.c);
	}

}
