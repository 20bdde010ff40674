/*
 * Builds the begin and end video-view quality records and sends them to the VPM monitor through
 * VpmProxy, with one path for on-demand streams and another for live ones. start and pause add up
 * play time in milliseconds from System.nanoTime, and onNewRequest, start and onRealVideoStart
 * measure the time from the stream request to real video start. setPrepareInfo parses the native
 * prepare timing string into fields, which the begin record reads and stores in playTimeMap. The
 * end record copies that map and then clears it, so a begin record is expected before each end
 * record. The static isFirstPlay flag is shared by every instance and is cleared by the first
 * on-demand end record.
 */
package com.youku.playerservice.statistics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.motu.videoplayermonitor.MotuMediaInfo;
import com.alibaba.motu.videoplayermonitor.MotuStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.model.MotuMediaType;
import com.alibaba.motu.videoplayermonitor.model.MotuVideoCode;
import com.youku.player.util.Logger;
import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.Player;
import com.youku.playerservice.PlayerConfig;
import com.youku.playerservice.TimeTrace;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.data.StreamSegItem;
import com.youku.playerservice.statistics.proxy.UtProxy;
import com.youku.playerservice.statistics.proxy.VpmProxy;
import com.youku.playerservice.util.MappingTable;
import com.youku.playerservice.util.PlayerUtil;
import com.youku.playerservice.util.UpsSwitch;
import com.youku.upsplayer.module.UpsTimeTraceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/***
 * 上报VV
 */
public class VVTrack {
    public static final String TAG = "VVTrack";
    /**
     * Static, so it is shared by every instance: only the first on-demand view in the process
     * reports "1", at both its begin and its end.
     */
    protected static boolean isFirstPlay = true;
    protected int mVideoIndex = 0;
    /**
     * Starts empty and only grows through onVideoRealIpUpdate, as ";"-separated addresses; it is
     * never null here.
     */
    protected String realCdnIP = "";
    /**
     * Raw text from the native prepare string; it stays null until setPrepareInfo finds the
     * "cdnUrlReqDuration" key.
     */
    protected String cdnUrlReqDuration;
    protected int mEnableAASC;
    /**
     * These prepare timings stay as strings until setPlayTimeMap parses them; a missing key leaves
     * null, which later parses to 0.
     */
    protected String D_CDN_ONPrepare;
    protected String D_CDN_ONPrepare_open;
    protected String D_CDN_Find_StreamInfo;
    protected String D_CDN_READ_First_Frame;
    protected String D_Decode_First_Frame;
    protected String D_CND_OPEN_AVIO;

    protected String D_CND_OPEN_Header;
    protected String D_PIPE_Create;
    public long D_Native_MainThread = 0;
    protected long dolbyMaxDuration = 0;

    /**
     * Filled by setPlayTimeMap when the begin record is built, then copied into the end record and
     * cleared there.
     */
    protected HashMap<String, Double> playTimeMap = new HashMap<>();
    public double avgVideoBitrate = 0;
    public long beforeDuration;
    public UpsTimeTraceBean mUpsTimeTraceBean;
    protected double realCdnUrlReqDuration;


    private final Player mPlayer;
    private final PlayerConfig mPlayerConfig;

    protected long playStartedTime = 0;//本段播放的开始时间
    /**
     * Play time in milliseconds, summed over start/pause spans and capped only when reported.
     */
    protected long playTime = 0;
    public long upsStartTime;//ups请求的开始时间
    private PlayTimeTrack mPlayTimeTrack;

    public double videoFrameRate = 0;
    protected int play_cdn_slices = 0;
    protected int play_fluent_slices = 0;

    public long initializeDuration = 0;
    public long initializeCallbackStartTime = 0;
    public long initializeCallbackDuration = 0;

    private final Track mTrack;

    /**
     * Player and config come from the PlayerTrack; the Track supplies the real-start flag,
     * impairment counters and shift-CDN value.
     */
    public VVTrack(PlayerTrack playerTrack, Track track) {
        mPlayer = playerTrack.getPlayer();
        mPlayerConfig = mPlayer.getPlayerConfig();
        mTrack = track;
    }

    /***
     * 暂停时累计已播放时长
     */
    public void pause(SdkVideoInfo vid) {
        Logger.d(TAG, "pause playTime:" + playTime);
        // Only a running span counts, and playStartedTime is reset afterwards, so a second pause
        // in a row adds nothing.
        if (playStartedTime > 0) {
            long currentTimeMills = System.nanoTime() / 1000000;
            long currentDuration = currentTimeMills - playStartedTime;
            // Clamped so a negative difference never lowers the total.
            currentDuration = Math.max(currentDuration, 0);
            playTime += currentDuration;
        }
        playStartedTime = 0;

    }

    public void start(SdkVideoInfo vid) {
        // A start while already running keeps the first start time, so repeated starts do not drop
        // the elapsed span.
        if (playStartedTime <= 0) {
            playStartedTime = System.nanoTime() / 1000000;
        }
        // The request clock is set only before real video has started and only if it is not
        // already set; onNewRequest resets it unconditionally.
        if (!mTrack.isRealVideoStarted && upsStartTime <= 0) {
            upsStartTime = System.nanoTime() / 1000000;
        }
    }

    public void onPlayStart(Context context, SdkVideoInfo vid, boolean isFullScreen, PlayVideoInfo mPlayVideoInfo) {
        // A null info or an empty vid sends no begin record.
        if (null != vid && !TextUtils.isEmpty(vid.getVid())) {
            Logger.d(TAG, "Track类的" + "onPlayStart" + "记录的开始播放时间:" + vid.getProgress());
            createPlayAction(context, vid.getVid(), vid, isFullScreen, mPlayVideoInfo);
        }
    }

    protected void createPlayAction(Context context, String id, SdkVideoInfo info, boolean isFullScreen, PlayVideoInfo mPlayVideoInfo) {
        String beforeLoaded = "0";
        String beforeTime = String.format(Locale.CHINA, "%.2f", (float) beforeDuration);
        // A non-null, non-HLS info takes the on-demand path; a null info or an HLS stream takes
        // the live path. Both read mPlayVideoInfo's extras, so it must not be null.
        if (info != null && !info.isHLS()) {
            trackVpmPlayStart(info.getPlayType(), mPlayVideoInfo, info, true, beforeLoaded, beforeTime, mPlayVideoInfo.isLivePlayBackOrPreview);
        } else {
            //如果是直播埋点的不一样
            trackVpmPlayStartForLive(mPlayVideoInfo, info);
        }
    }

    /**
     * 开始opt点播视频质量统计,起播开始
     */
    public void trackVpmPlayStart(String playType, PlayVideoInfo mPlayVideoInfo, SdkVideoInfo videoInfo, boolean isSuccess, String beforeLoaded, String beforeTime,
                                  boolean isLivePlayBackOrPreview) {

        Logger.d(TAG, "vpm播放开始统计,trackVpmPlayStart");
        // Every value uses "" in place of a null videoInfo, so the record is still sent without
        // stream details.
        MotuMediaInfo mediaInfo = new MotuMediaInfo();
        mediaInfo.f = "begin";
        mediaInfo.g = playType;
        mediaInfo.c = getVideoCode(videoInfo);
        if (null != videoInfo) {
            mediaInfo.j = MappingTable.getQualityText(videoInfo);
        }
        mediaInfo.i = MotuMediaType.VOD;
        mediaInfo.l = "12";
        mediaInfo.m = new HashMap<>();
        mediaInfo.m.put("videoType", videoInfo == null ? "" : videoInfo.getVideoCtype());
        mediaInfo.m.put("isRtmpe", "0");
        if (null != videoInfo) {
            mediaInfo.m.put("isRtmpe", String.valueOf(videoInfo.getIsRtmpe()));
        }
        // The address field reports only the first address recorded so far.
        mediaInfo.m.put("isCDN", Track.isCDN);
        mediaInfo.m.put("IP", getFirstCdnIp());
        mediaInfo.m.put("vvSource", mPlayVideoInfo.getExtras().getString("vvSource", ""));
        mediaInfo.m.put("decodingType", getDecodingType(videoInfo));
        //此处进行添加  playinfo信息
        mediaInfo.m.put("psid", videoInfo == null ? "" : videoInfo.getPsid());//psid
        mediaInfo.m.put("preloadinfo", mPlayVideoInfo.getExtras().getString("preloadInfo", ""));
        mediaInfo.m.put("multiCDN", videoInfo == null ? "" : String.valueOf(videoInfo.isMultiCDN()));
        mediaInfo.m.put("shiftCDN", mTrack.getShiftCDN());
        mediaInfo.m.put("traceTime", getTraceTime(mPlayVideoInfo.getExtras()));
        // The URL is read through the Track's VVTrack, not through this object.
        mediaInfo.m.put("URL", mTrack.mVVTrack.getUrl(videoInfo));
        mediaInfo.m.put("vid", videoInfo == null ? "" : videoInfo.getVid());
        // Reported but not cleared here; only the on-demand end record clears isFirstPlay.
        mediaInfo.m.put("isFirstPlay", isFirstPlay ? "1" : "0");
        mediaInfo.m.put("isVip", isVip() ? "1" : "0");
        mediaInfo.m.put("sourceIdentity", isLivePlayBackOrPreview ? "回看或预约" : "");
        mediaInfo.m.put("isPlayFromCache", mPlayVideoInfo.getExtras().getString("isPlayFromCache", ""));
        // Empty at begin; the end record fills it with the playback progress.
        mediaInfo.m.put("vvEndTime", "");
        mediaInfo.m.put("DolbyType", videoInfo == null ? "" : videoInfo.getDolbyStreamType());
        mediaInfo.m.put("compressType", UpsSwitch.isUpsV2Compress() ? "1" : "0");

        MotuStatisticsInfo commitStat = new MotuStatisticsInfo();
        commitStat.t = new HashMap<>();
        // Appends ".00" before parsing, so "35" becomes "35.00" and parses to 35.0. Any string
        // that does not parse, including a missing value, which joins as "null.00", raises a
        // commit-fail alarm and gives 0. The result is kept for the end record.
        realCdnUrlReqDuration = getDoubleValue(cdnUrlReqDuration + ".00");
        commitStat.q = realCdnUrlReqDuration;
        // beforeTime is beforeDuration formatted to two decimals, e.g. 850 ms gives "850.00" and
        // then 850.0.
        commitStat.i = getDoubleValue(beforeTime);
        commitStat.j = getDoubleValue(beforeLoaded);
        commitStat.t.put("degradeTimes", 0.0);//默认都是0
        commitStat.t.put("FrameLossCount", 0.0 + mTrack.mImpairmentTrack.mDropCount);
        // setPlayTimeMap refreshes the map just before it is copied, so the begin record carries
        // the latest prepare and request timings.
        if (playTimeMap != null) {
            setPlayTimeMap();
            commitStat.t.putAll(playTimeMap);
        }
        //起播时的杜比时间
        commitStat.t.put("DolbyTime", 0.0);
        VpmProxy.commitPlayKeyStatistics(mediaInfo, commitStat);
        TrackUtil.printlog(TAG, "onePlay vvbegin", mediaInfo, commitStat);
    }

    /**
     * 直播,起播开始
     */
    public void trackVpmPlayStartForLive(PlayVideoInfo mPlayVideoInfo, SdkVideoInfo videoInfo) {
        Logger.d(TAG, "vpm直播埋点:" + "播放开始统计,trackVpmPlayStartForLive");
        MotuMediaInfo mediaInfo = new MotuMediaInfo();
        mediaInfo.f = "begin";
        // The live record carries user and device identity instead of the on-demand quality and
        // timing extras.
        mediaInfo.i = MotuMediaType.LIVE;
        mediaInfo.m = new HashMap<>();
        // Defaults to "net" when there is no videoInfo; a cached stream reports "local", otherwise
        // the stream's play type.
        mediaInfo.g = "net";
        if (null != videoInfo) {
            // 标志是直播播放流来源，local 为离线场景，net 为在线场景。
            // 用于区分离线能力的数据表现。
            mediaInfo.g = videoInfo.isCached() ? "local" : videoInfo.getPlayType();

        }
        mediaInfo.m.put("liveId", videoInfo == null ? "" : videoInfo.getVid());
        mediaInfo.m.put("liveUrl", videoInfo == null ? "" : videoInfo.getDirectUrl());
        mediaInfo.m.put("userId", getUserId());
        mediaInfo.m.put("utdId", UtProxy.getInstance().getUtdid());
        mediaInfo.m.put("isRtmpe", "0");
        mediaInfo.m.put("psid", videoInfo == null ? "" : videoInfo.getPsid());//psid
        mediaInfo.m.put("sourceIdentity", "优酷");
        mediaInfo.m.put("isPlayFromCache", mPlayVideoInfo.getExtras().getString("isPlayFromCache", ""));
        mediaInfo.m.put("isCDN", Track.isCDN );


        MotuStatisticsInfo commitStat = new MotuStatisticsInfo();
        commitStat.t = new HashMap<>();
        // Same parsing as the on-demand begin: "35" gives 35.0, and an unparsable or missing value
        // gives 0 and raises an alarm.
        realCdnUrlReqDuration = getDoubleValue(cdnUrlReqDuration + ".00");
        commitStat.q = realCdnUrlReqDuration;
        VpmProxy.commitPlayKeyStatistics(mediaInfo, commitStat);

        TrackUtil.printlog(TAG, "onePlay vvbegin", mediaInfo, commitStat);
    }

    public void trackVpmCommitPlayKeyStatistics(PlayVideoInfo mPlayVideoInfo, SdkVideoInfo videoInfo) {
        String beforeLoaded = "0";
        // Locale.CHINA formats with a "." decimal point, so getDoubleValue can parse the string
        // back.
        String beforeTime = String.format(Locale.CHINA, "%.2f", (float) beforeDuration);

        MotuMediaInfo mediaInfo = new MotuMediaInfo();
        mediaInfo.i = MotuMediaType.VOD;
        mediaInfo.c = getVideoCode(videoInfo);
        if (null != videoInfo) {
            mediaInfo.j = MappingTable.getQualityText(videoInfo);
        }
        mediaInfo.f = "end";
        mediaInfo.g = "net";
        if (null != videoInfo) {
            // 标志是播放流来源，local 为离线场景，net 为在线场景。
            // 用于区分离线能力的数据表现。
            mediaInfo.g = videoInfo.isCached() ? "local" : videoInfo.getPlayType();
        }
        mediaInfo.l = "12";
        mediaInfo.m = new HashMap<>();
        mediaInfo.m.put("videoType", videoInfo == null ? "" : videoInfo.getVideoCtype());
        mediaInfo.m.put("isRtmpe", "0");
        if (null != videoInfo) {
            mediaInfo.m.put("isRtmpe", String.valueOf(videoInfo.getIsRtmpe()));
        }
        mediaInfo.m.put("vid", videoInfo == null ? "" : videoInfo.getVid());
        mediaInfo.m.put("isCDN", Track.isCDN );
        mediaInfo.m.put("vvSource", mPlayVideoInfo.getExtras().getString("vvSource", ""));
        //此处进行添加  playinfo信息:
        mediaInfo.m.put("decodingType", getDecodingType(videoInfo));
        mediaInfo.m.put("psid", videoInfo == null ? "" : videoInfo.getPsid());//psid
        mediaInfo.m.put("preloadinfo", mPlayVideoInfo.getExtras().getString("preloadInfo", ""));
        mediaInfo.m.put("multiCDN", videoInfo == null ? "" : String.valueOf(videoInfo.isMultiCDN()));
        mediaInfo.m.put("shiftCDN", mTrack.getShiftCDN());
        mediaInfo.m.put("traceTime", getTraceTime(mPlayVideoInfo.getExtras()));
        // Reads the flag before clearing it, so the first end record still reports "1" and every
        // later record in the process reports "0".
        mediaInfo.m.put("isFirstPlay", isFirstPlay ? "1" : "0");
        if (isFirstPlay) {
            isFirstPlay = false;
        }
        mediaInfo.m.put("isVip", isVip() ? "1" : "0");
        mediaInfo.m.put("sourceIdentity", mPlayVideoInfo.isLivePlayBackOrPreview ? "回看或预约" : "");
        mediaInfo.m.put("isPlayFromCache", mPlayVideoInfo.getExtras().getString("isPlayFromCache", ""));
        mediaInfo.m.put("URL", getUrl(videoInfo));
        // Like the surrounding lines, an empty value is reported when there is no videoInfo.
        mediaInfo.m.put("vvEndTime", videoInfo == null ? "" : String.valueOf(videoInfo.getProgress()));
        mediaInfo.m.put("DolbyType", videoInfo == null ? "" : videoInfo.getDolbyStreamType());
        mediaInfo.m.put("compressType", UpsSwitch.isUpsV2Compress() ? "1" : "0");


        MotuStatisticsInfo commitStat = new MotuStatisticsInfo();
        commitStat.d = avgVideoBitrate;
        // beforeDuration as set by onRealVideoStart; 0 if real start was never measured.
        commitStat.i = getDoubleValue(beforeTime);
        commitStat.g = mTrack.mImpairmentTrack.impairmentDuration;
        commitStat.f = mTrack.mImpairmentTrack.impairmentFrequency;
        commitStat.j = getDoubleValue(beforeLoaded);
        if (videoInfo != null) {
            commitStat.b = videoInfo.getDuration();
        }
        commitStat.c = videoFrameRate;

        //上报的播放时长不超过6E07毫秒
        String str = String.format(Locale.CHINA, "%.2f", Math.min(playTime, 6E07F));
        commitStat.k = getDoubleValue(str);
        commitStat.t = new HashMap<>();
        commitStat.t.put("FrameLossCount", 0.0 + mTrack.mImpairmentTrack.mDropCount);
        // Not parsed again here; it reuses the value computed when the begin record was built.
        commitStat.q = realCdnUrlReqDuration;

        // Copies the timings stored at begin, then clears the map so the next view starts empty.
        // Without a begin record first, none of these keys are sent.
        if (playTimeMap != null) {
            commitStat.t.putAll(playTimeMap);
            playTimeMap.clear();
        }
        if (mPlayTimeTrack != null) {
            mPlayTimeTrack.init();
        }
        //播放结束时的杜比时间
        commitStat.t.put("DolbyTime", 0.0 + dolbyMaxDuration);
        //传入循环次数参数  用于区分
        mediaInfo.m.put("loopPlayIndex", "" + mPlayVideoInfo.getExtras().getInt("loopPlayIndex"));
        VpmProxy.commitPlayKeyStatistics(mediaInfo, commitStat);
        TrackUtil.printlog(TAG, "onePlay vvend", mediaInfo, commitStat);
    }


    /**
     * 直播,结束统计
     */
    public void trackVpmCommitPlayKeyStatisticsForLive(PlayVideoInfo mPlayVideoInfo, SdkVideoInfo videoInfo) {
        MotuMediaInfo mediaInfo = new MotuMediaInfo();
        mediaInfo.i = MotuMediaType.LIVE;
        mediaInfo.c = getVideoCode(videoInfo);
        // "-1" stays when there is no videoInfo; otherwise the text comes from the current
        // quality.
        mediaInfo.j = -1 + "";
        if (null != videoInfo) {
            mediaInfo.j = MappingTable.getQualityText(videoInfo.getCurrentQuality());
        }
        mediaInfo.f = "end";
        mediaInfo.g = "net";
        if (null != videoInfo) {
            // 标志是直播播放流来源，local 为离线场景，net 为在线场景。
            // 用于区分离线能力的数据表现。
            mediaInfo.g = videoInfo.isCached() ? "local" : videoInfo.getPlayType();
        }
        mediaInfo.m = new HashMap<>();
        mediaInfo.m.put("liveId", videoInfo == null ? "" : videoInfo.getVid());
        mediaInfo.m.put("liveUrl", videoInfo == null ? "" : videoInfo.getDirectUrl());
        mediaInfo.m.put("userId", getUserId());
        mediaInfo.m.put("utdId", UtProxy.getInstance().getUtdid());
        mediaInfo.m.put("vid", videoInfo == null ? "" : videoInfo.getVid());
        mediaInfo.m.put("isRtmpe", "0");
        mediaInfo.m.put("psid", videoInfo == null ? "" : videoInfo.getPsid());//psid
        mediaInfo.m.put("sourceIdentity", "优酷");
        mediaInfo.m.put("isPlayFromCache", mPlayVideoInfo.getExtras().getString("isPlayFromCache", ""));
        mediaInfo.m.put("isCDN", Track.isCDN );


        MotuStatisticsInfo commitStat = new MotuStatisticsInfo();
        commitStat.d = avgVideoBitrate;
        commitStat.g = mTrack.mImpairmentTrack.impairmentDuration;
        commitStat.f = mTrack.mImpairmentTrack.impairmentFrequency;
        //上报的播放时长不超过6E07毫秒
        String str = String.format(Locale.CHINA, "%.2f", Math.min(playTime, 6E07F));
        commitStat.k = getDoubleValue(str);
        // Reuses the capped play time parsed just above, or 0 when there is no videoInfo.
        commitStat.b = videoInfo == null ? 0 : commitStat.k;
        commitStat.c = videoFrameRate;
        commitStat.q = realCdnUrlReqDuration;
        commitStat.t = new HashMap<>();
        //传入倍速字段
        commitStat.t.put("speedX", mPlayer.getPlaySpeed());

        VpmProxy.commitPlayKeyStatistics(mediaInfo, commitStat);
        TrackUtil.printlog(TAG, "onePlay vvend", mediaInfo, commitStat);
    }


    /**
     * 记录从initializeCallbackStartTime到当前的耗时
     */
    public void traceInitializeCallbackDuration() {
        // A zero start time means there is nothing to measure. Resetting it to 0 makes a second
        // call leave the first duration unchanged. This uses wall-clock time, unlike the nanoTime
        // spans elsewhere.
        if (initializeCallbackStartTime != 0) {
            initializeCallbackDuration = System.currentTimeMillis() - initializeCallbackStartTime;
            initializeCallbackStartTime = 0;
        }
    }

    private String getTraceTime(Bundle liveInfoBundle) {
        // Example: with trace "t1" and both initialize durations set, the result is
        // "t1;initializeDuration:5;initializeCallbackDuration:3;enableAASC:0". With neither set,
        // it is ";enableAASC:0".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(TimeTrace.getTraceStr())) {
            sb.append(TimeTrace.getTraceStr());
        }
        String initializeTrace = getInitializeInfo();
        // The separator goes in only when both parts are present, so no empty entry is left
        // between them.
        if (!TextUtils.isEmpty(sb.toString()) && !TextUtils.isEmpty(initializeTrace)) {
            sb.append(";");
        }
        if (!TextUtils.isEmpty(initializeTrace)) {
            sb.append(initializeTrace);
        }
        //起播时是否使用了AASC
        sb.append(";enableAASC:").append(liveInfoBundle.getInt("enableAASC()", 0));
        return sb.toString();
    }

    public int getEnableAASC() {
        return mEnableAASC;
    }

    public void setNative_MainThread(long d_Native_MainThread) {
        D_Native_MainThread = d_Native_MainThread;
    }

    public void setPrepareInfo(Object obj, long mainThreadTime) {
        // The main-thread time is stored even when there is no timing object.
        setNative_MainThread(mainThreadTime);
        if (obj == null) {
            return;
        }
        try {
            String playStartTimeInfo = obj.toString();
            String[] splitArr = null;
            // Expects text such as "D_PIPE_Create=12;cdnUrlReqDuration=35"; empty entries are
            // skipped.
            splitArr = playStartTimeInfo.split(";");
            if (splitArr == null) {
                return;
            }
            // This local String map hides the Double-valued field of the same name; it only holds
            // parsed text.
            Map<String, String> playTimeMap = new HashMap<>();
            for (int i = 0; i < splitArr.length; i++) {
                if (TextUtils.isEmpty(splitArr[i])) {
                    continue;
                }
                String keyValueArr[] = splitArr[i].split("=");
                // Only exact key=value pairs are kept. "a=b=c" splits into three parts, and "a="
                // into one part, since split drops trailing empties; both are skipped.
                if (keyValueArr == null || keyValueArr.length != 2) {
                    continue;
                }
                playTimeMap.put(keyValueArr[0], keyValueArr[1]);
            }
            // Keys missing from the string leave their field null, which later parses to 0 in
            // setPlayTimeMap.
            D_CDN_ONPrepare = playTimeMap.get("D_CDN_ONPrepare");
            D_CDN_ONPrepare_open = playTimeMap.get("D_CDN_ONPrepare_open");
            D_CDN_Find_StreamInfo = playTimeMap.get("D_CDN_Find_StreamInfo");
            D_CDN_READ_First_Frame = playTimeMap.get("D_CDN_READ_First_Frame");
            D_Decode_First_Frame = playTimeMap.get("D_Decode_First_Frame");
            D_CND_OPEN_AVIO = playTimeMap.get("D_CND_OPEN_AVIO");
            D_CND_OPEN_Header = playTimeMap.get("D_CND_OPEN_Header");
            D_PIPE_Create = playTimeMap.get("D_PIPE_Create");
            cdnUrlReqDuration = playTimeMap.get("cdnUrlReqDuration");

            mPlayTimeTrack.setD_CDN_ONPrepare(D_CDN_ONPrepare);
            mPlayTimeTrack.setD_CDN_ONPrepare_open(D_CDN_ONPrepare_open);
            mPlayTimeTrack.setD_CDN_Find_StreamInfo(D_CDN_Find_StreamInfo);
            mPlayTimeTrack.setD_CDN_READ_First_Frame(D_CDN_READ_First_Frame);
            mPlayTimeTrack.setD_Decode_First_Frame(D_Decode_First_Frame);
            mPlayTimeTrack.setCdnUrlReqDuration(cdnUrlReqDuration);
            mPlayTimeTrack.setD_Native_MainThread(mainThreadTime);
        } catch (Exception e) {
            Logger.e(TAG, e);
        } catch (Error error) {
            Logger.e(TAG, error);
        }
    }

    private void setPlayTimeMap() {
        // Zero defaults keep these keys present when there is no UPS trace bean.
        playTimeMap.put("ckeyCost", 0.0);
        playTimeMap.put("netCost", 0.0);
        playTimeMap.put("jsonParserCost", 0.0);
        if (mUpsTimeTraceBean != null) {
            playTimeMap.put("ckeyCost", mUpsTimeTraceBean.timeGetCkey);
            playTimeMap.put("netCost", mUpsTimeTraceBean.timeStartParseResult);
            playTimeMap.put("jsonParserCost", mUpsTimeTraceBean.timeEndParse);
        }
        if (mPlayTimeTrack != null){
            // Tracker entries go in before the fields below, so a field with the same key
            // overrides the tracker's value.
            playTimeMap.putAll(mPlayTimeTrack.toMap());
        }
        // Each null or unparsable field becomes 0.0 and raises a commit-fail alarm through
        // getDoubleValue.
        playTimeMap.put("D_CDN_ONPrepare", getDoubleValue(D_CDN_ONPrepare));
        playTimeMap.put("D_CDN_ONPrepare_open", getDoubleValue(D_CDN_ONPrepare_open));
        playTimeMap.put("D_CDN_Find_StreamInfo", getDoubleValue(D_CDN_Find_StreamInfo));
        playTimeMap.put("D_CDN_READ_First_Frame", getDoubleValue(D_CDN_READ_First_Frame));
        playTimeMap.put("D_Decode_First_Frame", getDoubleValue(D_Decode_First_Frame));
        playTimeMap.put("D_CND_OPEN_AVIO", getDoubleValue(D_CND_OPEN_AVIO));
        playTimeMap.put("D_CND_OPEN_Header", getDoubleValue(D_CND_OPEN_Header));
        playTimeMap.put("D_PIPE_Create", getDoubleValue(D_PIPE_Create));
        playTimeMap.put("D_Native_MainThread", 0.0 + D_Native_MainThread);
    }

    private String getInitializeInfo() {
        StringBuilder sb = null;
        // Returns null unless both durations are non-zero, so a partial measurement is never
        // reported.
        if (initializeDuration != 0 && initializeCallbackDuration != 0) {
            sb = new StringBuilder();
            sb.append("initializeDuration:")
                    .append(initializeDuration)
                    .append(";initializeCallbackDuration:")
                    .append(initializeCallbackDuration);
            return sb.toString();
        }
        return null;
    }

    protected MotuVideoCode getVideoCode(SdkVideoInfo videoInfo) {
        // HEVC only when the current bit stream reports H.265; a missing info or stream falls back
        // to H264.
        return (videoInfo != null && videoInfo.getCurrentBitStream() != null && videoInfo.getCurrentBitStream().isH265()) ? MotuVideoCode.HEVC : MotuVideoCode.H264;
    }

    protected String getVideoCodeForUt(SdkVideoInfo videoInfo) {
        return (videoInfo != null && videoInfo.getCurrentBitStream() != null && videoInfo.getCurrentBitStream().isH265()) ? "HEVC" : "H264";
    }

    private String getFirstCdnIp() {
        String cdnIp = "";
        if (realCdnIP != null) {
            cdnIp = realCdnIP.split(";")[0];
        }
        return cdnIp;
    }

    protected String getDecodingType(SdkVideoInfo videoInfo) {
        // Reports the enum ordinal as a string; a null info counts as software decoding.
        return (videoInfo != null && videoInfo.isUsingHardwareDecode()) ? DecodingType.HARDWARE.ordinal() + "" : DecodingType.SOFTWARE.ordinal() + "";
    }

    /**
     * Returns "" when there is no info or bit stream, or when the segment is null or has no URL.
     * Returns null when the segment list is null, empty, or shorter than the index.
     */
    protected String getUrl(SdkVideoInfo videoInfo) {
        String videoUrl = "";
        if (null != videoInfo && null != videoInfo.getCurrentBitStream()) {
            List<StreamSegItem> streamSegItemList = videoInfo.getCurrentBitStream().getStreamSegList();
            if (null != streamSegItemList && streamSegItemList.size() > 0 && streamSegItemList.size() > mVideoIndex) {
                StreamSegItem streamSegItem = streamSegItemList.get(mVideoIndex);
                if (null != streamSegItem) {
                    // The CDN URL is preferred; the RTMP URL is used only when the CDN URL is
                    // empty.
                    if (!TextUtils.isEmpty(streamSegItem.getCDNUrl())) {
                        videoUrl = streamSegItem.getCDNUrl();
                    } else if (!TextUtils.isEmpty(streamSegItem.getRTMPUrl())) {
                        videoUrl = streamSegItem.getRTMPUrl();
                    }
                }
            } else {
                videoUrl = null;
            }
        }
        return videoUrl;
    }

    public void setVideoCurrentIndex(int videoIndex) {
        mVideoIndex = videoIndex;
    }

    /**
     * 记录实际使用的CDN ip，多个以";"分隔
     */
    public void onVideoRealIpUpdate(int index, int ip, SdkVideoInfo vinfo) {
        // Also moves the segment index that getUrl reads.
        mVideoIndex = index;
        String ipaddr = PlayerUtil.intToIP(ip);
        if (!TextUtils.isEmpty(ipaddr)) {
            if (ipaddr.equals("0.0.0.0")) {
                ipaddr = "";
            }
            if (realCdnIP.equals("")) {
                realCdnIP = ipaddr;
            } else {
                realCdnIP += ";" + ipaddr;
            }
        }
    }

    public boolean isVip() {
        String isVip = mPlayerConfig.getDynamicProperties().call("isVip");
        // Only the exact string "true" counts as VIP; any other value gives false.
        if (isVip.equals("true")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isLogin() {
        String isLogin = mPlayerConfig.getDynamicProperties().call("isLogin");
        // Only the exact string "true" counts as logged in.
        if (isLogin.equals("true")) {
            return true;
        } else {
            return false;
        }
    }

    public String getUserId() {
        return mPlayerConfig.getDynamicProperties().call("userId");
    }

    protected double getDoubleValue(String d) {
        double value = 0;
        try {
            // A null or unparsable string throws; the catch raises an alarm carrying that string
            // and returns 0.
            value = Double.valueOf(d);
        } catch (Exception e) {
            VpmProxy.alarmCommitFail("vpm", "commitPlayKeyStatistics", "01", d);
        }
        return value;
    }

    public void onRealVideoStart(SdkVideoInfo vid) {
        long currentTimeMills = System.nanoTime() / 1000000;
        // Measured only once the Track flags real video as started. For example, a request at 1000
        // ms and a call at 1850 ms give 850.
        if (mTrack.isRealVideoStarted) {
            beforeDuration = currentTimeMills - upsStartTime;
        }
    }

    public void onNewRequest() {
        // Resets the request clock even if it is already set, unlike start.
        upsStartTime = System.nanoTime() / 1000000;
    }


}
