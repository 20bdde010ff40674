/*
 * Measures playback stalls and reports each one to the VPM monitor through VpmProxy.
 * onPlayLoadingStart opens an Impairment record with a millisecond timestamp and the play
 * position, and onPlayLoadingEnd closes it; so each end call needs an earlier start call, or
 * mBreak is null. Valid stalls go to either the live report (HLS streams) or the on-demand report,
 * with fields drawn from the loading messages given to the setters. Counters for stall totals and
 * gaps persist on the instance across stalls.
 */
package com.youku.playerservice.statistics;

import com.alibaba.motu.videoplayermonitor.MotuMediaInfo;
import com.alibaba.motu.videoplayermonitor.impairmentStatistics.ImpairmentStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.model.MotuMediaBase;
import com.alibaba.motu.videoplayermonitor.model.MotuMediaType;
import com.taobao.orange.OrangeConfig;
import com.youku.player.util.Logger;
import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.Player;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.statistics.data.Impairment;
import com.youku.playerservice.statistics.proxy.UtProxy;
import com.youku.playerservice.statistics.proxy.VpmProxy;
import com.youku.playerservice.util.MappingTable;
import com.youku.uplayer.PlayerLoadingEndMsg;
import com.youku.uplayer.PlayerLoadingMsg;

import java.util.HashMap;

public class BreakTrack {
    public static final String TAG = "BreakTrack";
    /**
     * Upper bound in milliseconds (three minutes) for a stall to count as valid.
     */
    private static final long MAX_LOADINGTIME = 180000;

    private double impairmentDuration = 0;//卡顿时长
    private int impairmentFrequency = 0;//卡顿频次
    private double stuckIntervalDuration = 0;//卡顿间隔

    /**
     * Record of the current or most recent stall; it is replaced on each start and read at the
     * next start to compute the gap.
     */
    private Impairment mBreak;
    /**
     * These messages are kept until replaced by the setters, so a report can reuse data from an
     * earlier stall.
     */
    private PlayerLoadingMsg loadingMsg;
    private PlayerLoadingEndMsg loadingEndMsg;

    public void setPlayerLoadingMsg(PlayerLoadingMsg playerLoadingMsg) {
        this.loadingMsg = playerLoadingMsg;
    }

    public void setPlayerLoadingEndMsg(PlayerLoadingEndMsg playerLoadingEndMsg) {
        this.loadingEndMsg = playerLoadingEndMsg;
    }

    // 卡顿数据开始收集
    public void onPlayLoadingStart(Player player) {
        Impairment impairment = new Impairment();
        // nanoTime is divided down to milliseconds so start and end share the unit checked against
        // MAX_LOADINGTIME.
        impairment.playLoadingStartTime = System.nanoTime() / 1000000;
        impairment.loadingPosition = player.getCurrentPosition();
        //用本次卡顿开始时间与上次卡顿结束时间计算卡顿间隔
        if(impairmentFrequency > 0 && mBreak != null){
            stuckIntervalDuration += impairment.playLoadingStartTime - mBreak.playLoadingEndTime;
        }
        mBreak = impairment;
    }

    // 卡顿结束，回传vpm卡顿数据
    public void onPlayLoadingEnd(Player player, String shiftCDN) {
        // Throws NullPointerException if onPlayLoadingStart was never called on this instance.
        mBreak.playLoadingEndTime = System.nanoTime() / 1000000;
        // The value passed on is this single stall's duration, not the running impairmentDuration.
        // The interval sent is the accumulated stuckIntervalDuration.
        float loadingTime = mBreak.playLoadingEndTime - mBreak.playLoadingStartTime;
        // Non-positive or over-three-minute durations, and stalls at position zero or below, are
        // reset and not reported or counted.
        if (loadingTime <= 0
                || loadingTime > MAX_LOADINGTIME
                || mBreak.loadingPosition <= 0) {
            mBreak.reset();
            return;
        }
        // The threshold comes from remote config with default 40 ms; a non-integer value makes
        // parseInt throw. Example: a 250 ms stall passes, adding 250 to the duration and 1 to the
        // frequency.
        int threshold  = Integer.parseInt(OrangeConfig.getInstance().getConfig("autoQualitySwitch", "impairmentTimeLimit", "40"));
        if(loadingTime >= threshold){
            impairmentDuration += loadingTime;
            impairmentFrequency ++;
        }

        SdkVideoInfo videoInfo = player.getVideoInfo();
        // A null videoInfo takes the on-demand branch.
        if(videoInfo != null && videoInfo.isHLS()){//提交直播卡顿数据
            trackVpmCommitImpairmentStatisticForLive(loadingTime, stuckIntervalDuration, videoInfo);
        }else{//点播卡顿数据
            trackVpmCommitImpairmentStatistic(loadingTime, stuckIntervalDuration, player.getPlayVideoInfo(),videoInfo, shiftCDN);
        }
    }

    /**
     * 点播vpm数据
     */
    public void trackVpmCommitImpairmentStatistic(double impairmentDuration, double impairmentInterval, PlayVideoInfo playVideInfo, SdkVideoInfo videoInfo, String shiftCDN) {
        Logger.d(TAG, "vpm卡顿分析,trackVpmCommitImpairmentStatistic");

        MotuMediaBase base = new MotuMediaInfo();
        if(videoInfo != null){
            base.j = MappingTable.getQualityText(videoInfo);
        }
        base.i = MotuMediaType.VOD;
        base.l = "12";
        base.m = new HashMap<>();
        // loadingMsg and loadingEndMsg come from the setters; until the player has sent them they
        // are created empty, so the fields read from them hold the message classes' defaults.
        if (loadingMsg == null) {
            loadingMsg = new PlayerLoadingMsg();
        }
        // Each videoInfo-derived field falls back to an empty string when no video info exists.
        base.m.put("videoType", (videoInfo != null) ? videoInfo.getVideoCtype() : "");
        // The default "0" is overwritten with the real flag when video info exists.
        base.m.put("isRtmpe", "0");
        if(videoInfo != null)
        {
            base.m.put("isRtmpe", String.valueOf(videoInfo.getIsRtmpe()));
        }
        base.m.put("isAuto", "0");
        base.m.put("vid", (videoInfo != null) ? videoInfo.getVid() : "");
        base.m.put("loadingState", loadingMsg.loadingState);
        base.m.put("playUrl", loadingMsg.playUrl);
        base.m.put("cdnIP", loadingMsg.getCdnIP());
        // The file id is derived from the loading message's play URL.
        base.m.put("fileId", PlayerLoadingMsg.getFileId(loadingMsg.playUrl));

        // playVideInfo and its extras are read without a null check, so the caller must supply
        // them.
        base.m.put("vvSource", playVideInfo.getExtras().getString("vvSource"));
        base.m.put("decodingType", getDecodingType(videoInfo));
        base.m.put("psid", (videoInfo != null) ? videoInfo.getPsid() : "");
        base.m.put("videoCode", getVideoCodeForUt(videoInfo));
        base.m.put("multiCDN", (videoInfo != null) ? String.valueOf(videoInfo.isMultiCDN()) : "");
        base.m.put("shiftCDN", shiftCDN);//卡顿时切换cdn标识
        base.m.put("sourceIdentity", playVideInfo.isLivePlayBackOrPreview ? "回看或预约" : "");
        Logger.d(TAG, "sourceIdentity="+base.m.get("sourceIdentity"));
        // Track.isCDN is a static value read at commit time.
        base.m.put("isCDN", Track.isCDN);
        Logger.d(TAG, "isCDN="+base.m.get("isCDN"));

        ImpairmentStatisticsInfo info = new ImpairmentStatisticsInfo();
        info.a = impairmentDuration;//点播卡顿时长
        info.b = impairmentInterval;//卡顿间隔
        if (loadingEndMsg == null) {
            loadingEndMsg = new PlayerLoadingEndMsg();
        }
        info.c = new HashMap<>();
        info.c.put("netSpeed", loadingMsg.getNetSpped());
        info.c.put("rangeDuration", loadingMsg.getRangeDuration());
        info.c.put("impairmentPoint", loadingMsg.getImpairmentPoint());
        // Numeric promotion in the conditional turns the fallback 0 into 0.0, so both branches box
        // to Double.
        info.c.put("impairmentVideoPosition", (videoInfo != null) ? Double.valueOf(videoInfo.getProgress()) : 0);
        // The count includes the current stall only if it reached the threshold.
        info.c.put("impairmentOrder", (double)impairmentFrequency);
        info.c.put("cpuTakeUP", loadingEndMsg.getCpuTakeUP());
        info.c.put("networkBPS", loadingEndMsg.getNetworkBPS());
        info.c.put("storageAvailability", loadingEndMsg.getStorageAvailability());
        VpmProxy.commitImpairmentStatistic(base,info);
    }

    private String getVideoCodeForUt(SdkVideoInfo videoInfo) {
        // Only a present bit stream flagged as H265 yields "HEVC"; every other case, including
        // null video info, gives "H264".
        return (videoInfo != null && videoInfo.getCurrentBitStream() != null && videoInfo.getCurrentBitStream().isH265()) ? "HEVC" : "H264";//HEVC：表示H265视频，H264：表示H264视频，默认为H264
    }

    protected String getDecodingType(SdkVideoInfo videoInfo){
        // Sends the enum ordinal as a decimal string; null video info is treated as software
        // decoding.
        return videoInfo != null && videoInfo.isUsingHardwareDecode() ? DecodingType.HARDWARE.ordinal() + "" : DecodingType.SOFTWARE.ordinal() + "";
    }
    /**
     * 直播vpm数据
     */
    public void trackVpmCommitImpairmentStatisticForLive(double impairmentDuration, double impairmentInterval, SdkVideoInfo videoInfo) {
        Logger.d(TAG, "vpm直播卡顿分析,trackVpmCommitImpairmentStatisticForLive");

        MotuMediaBase base = new MotuMediaInfo();
        // The "-1" default stays only when no video info is available.
        base.j = "-1";
        if(videoInfo != null){
            base.j = MappingTable.getQualityText(videoInfo.getCurrentQuality());
        }
        base.i = MotuMediaType.LIVE;
        base.m = new HashMap<>();
        if (loadingMsg == null) {
            loadingMsg = new PlayerLoadingMsg();
        }
        base.m.put("isRtmpe", "0");
        base.m.put("isAuto", "0");
        base.m.put("vid", (videoInfo != null) ? videoInfo.getVid() : "");
        base.m.put("loadingState", loadingMsg.loadingState);
        base.m.put("playUrl", loadingMsg.playUrl);
        base.m.put("cdnIP", loadingMsg.getCdnIP());
        base.m.put("fileId", PlayerLoadingMsg.getFileId(loadingMsg.playUrl));
        // liveId repeats the vid value, with an empty string when video info is null.
        base.m.put("liveId", (videoInfo == null) ? "" : videoInfo.getVid());
        base.m.put("liveUrl", (videoInfo == null) ? "" : videoInfo.getDirectUrl());
        base.m.put("utdId", UtProxy.getInstance().getUtdid());
        base.m.put("psid", (videoInfo != null) ? videoInfo.getPsid() : "");
        base.m.put("sourceIdentity", "优酷");
        base.m.put("isCDN", Track.isCDN);
        Logger.d(TAG, "isCDN="+base.m.get("isCDN"));

        // Unlike the on-demand report, no end-message fields or stall order are sent for live
        // streams.
        ImpairmentStatisticsInfo info = new ImpairmentStatisticsInfo();
        info.a = impairmentDuration;
        info.b = impairmentInterval;
        info.c = new HashMap<>();
        info.c.put("netSpeed", loadingMsg.getNetSpped());
        info.c.put("rangeDuration", loadingMsg.getRangeDuration());
        info.c.put("impairmentPoint", loadingMsg.getImpairmentPoint());
        VpmProxy.commitImpairmentStatistic(base,info);
    }

}
