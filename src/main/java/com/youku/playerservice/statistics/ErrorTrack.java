/*
 * Classifies player error codes and commits one play-error record per failure to the VPM monitor,
 * with separate on-demand and live (HLS) payloads. onError picks a single code from the supplied
 * error info or play code. trackVpmError stores that code in mBefore_video_error and routes it by
 * isHLS. Each commit method fills a MotuVideoPlayErrInfo and a statistics object, then hands both
 * to VpmProxy. The last PlayerErrorMsg given to setPlayerErrorMsg, the key-back code and the
 * loading timer are instance state read at commit time, so they must be set before the commit to
 * appear in it.
 */
package com.youku.playerservice.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuVideoPlayErrInfo;
import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuVideoPlayErrStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.model.MotuMediaType;
import com.youku.player.util.Logger;
import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.statistics.proxy.UtProxy;
import com.youku.playerservice.statistics.proxy.VpmProxy;
import com.youku.playerservice.util.MappingTable;
import com.youku.playerservice.util.PlayerUtil;
import com.youku.playerservice.util.Util;
import com.youku.uplayer.PlayerErrorMsg;
import com.youku.uplayer.PlayerLoadingEndMsg;
import com.youku.uplayer.PlayerLoadingMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * Each instance is bound to one Track: it takes its context from that track, and reads the track's
 * VPM index, shift-CDN flag, speed and VV tracker when committing.
 */
public class ErrorTrack {
    /**
     * Category labels written to info.a by getErrorBussinessType for the live record; types 1 to 7
     * run from pre-play preparation through decoding errors during playback.
     */
    private static final String VPM_ERROR_TYPE_1 = "播放前准备出错";
    private static final String VPM_ERROR_TYPE_2 = "播放前接口出错";
    private static final String VPM_ERROR_TYPE_3 = "CDN资源出错";
    private static final String VPM_ERROR_TYPE_4 = "播放前加载超时";
    private static final String VPM_ERROR_TYPE_5 = "播放中加载超时";
    private static final String VPM_ERROR_TYPE_6 = "播放中seek出错";
    private static final String VPM_ERROR_TYPE_7 = "播放中解码出错";
    private static final String TAG = "ErrorTrack";
    public PlayerLoadingMsg loadingMsg;
    public PlayerLoadingEndMsg loadingEndMsg;
    public PlayerErrorMsg errorMsg;
    /**
     * When non-empty, replaces the code and message of the next on-demand record;
     * trackPlayingErrorCodeOnKeyback sets it to one of -991 to -994.
     */
    public String mPlayingErrorCodeOnKeyBack;
    /**
     * Start of the current in-playback loading in milliseconds from System.nanoTime, or 0 when no
     * loading is in progress.
     */
    private long playingLoadingStartTime = 0;
    /**
     * Milliseconds from loading start to the key-back moment; it stays 0 until calLoading2backTime
     * sees an active loading, and only a positive value is reported.
     */
    private long loading2backtime = 0;
    private Context mContext;
    private Track mTrack;
    /**
     * Code chosen by the last trackVpmError call; both commit methods receive it as their
     * errorCode.
     */
    protected int mBefore_video_error;

    public ErrorTrack(Track track) {
        this.mContext = track.getContext();
        this.mTrack = track;
        mBefore_video_error = 0;
    }

    public void setPlayerErrorMsg(PlayerErrorMsg errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPlayerLoadingMsg(PlayerLoadingMsg playerLoadingMsg) {
        this.loadingMsg = playerLoadingMsg;
    }

    public void setPlayerLoadingEndMsg(PlayerLoadingEndMsg playerLoadingEndMsg) {
        this.loadingEndMsg = playerLoadingEndMsg;
    }

    /**
     * 视频加载error转换错误码：
     * 根据http status 和 errorcode
     *
     * @param http_status
     * @param error
     * @return 错误码，无法识别时为0
     */
    public static int getVideoRequestErrorCode(int http_status, int error) {
        
        // 0 signals an unrecognised combination, which makes onError fall through to its other
        // sources.
        int error_code = 0;
        // Statuses 101 to 106 move into the 201xx band, e.g. 102 becomes 20102.
        if (http_status == 102 || http_status == 101 || http_status == 103 || http_status == 104 || http_status == 105
                || http_status == 106) {
            error_code = http_status + 20000;
        } else if (http_status == 200) {
            // ups接口返回错误码
            if (error <= -6001 && error >= -6004 || error == -5001) {
                error_code = 20000 + -1 * error;
            } else if (error == 40001 || error == 40002) {
                error_code = error;
            }
        } else {
            // Any other HTTP status is reported as itself, e.g. 404 stays 404.
            error_code = http_status;
        }
        return error_code;
    }

    /**
     * 根据错误号，找到错误描述
     *
     * @param errorCode
     * @return
     */
    public static String getErrorMsg(int errorCode) {
        // 20400-20499与20500-20599各自共用一条描述；其余错误码在mappingTable里面对应
        if (errorCode >= 20400 && errorCode < 20500) {
            return MappingTable.getErrorDetailMsg(20400);
        } else if (errorCode >= 20500 && errorCode < 20600) {
            return MappingTable.getErrorDetailMsg(20500);
        } else {
            return MappingTable.getErrorDetailMsg(errorCode);
        }
    }

    /**
     * 从error code判断播放的业务类型
     *
     * @param errorCode
     * @return
     */
    public String getErrorBussinessType(int errorCode) {
        // Branches are tested in order, so a code matching several sets gets the first label. E.g.
        // 30021 is a playback timeout (type 5), and 31405 fails both timeout checks and lands in
        // CDN (type 3). 25001 is a request error (type 2), and unmatched codes such as -997 yield
        // an empty string.
        String errorType = "";
        // 播放中出现解码错误
        if (errorCode == 13000 || errorCode == 13001 || isAudioError(errorCode)) {
            errorType = VPM_ERROR_TYPE_7;
        }
        // 播放中seek出错错误
        else if (errorCode == 12000 || errorCode == 12010) {
            errorType = VPM_ERROR_TYPE_6;
        }
        // 播放中卡顿超时错误
        else if (is30020Error(errorCode)) {
            errorType = VPM_ERROR_TYPE_5;
        }
        // 播放前卡顿超时
        else if (is30010Error(errorCode)) {
            errorType = VPM_ERROR_TYPE_4;
        }
        // cdn资源出错错误
        else if (errorCode == 30000 || (errorCode >= 300001 && errorCode <= 300004)
                || (errorCode >= 31400 && errorCode < 31420) || (errorCode >= 33000 && errorCode < 33600)
                || errorCode == 14000 || isCDN404Error(errorCode)) {
            errorType = VPM_ERROR_TYPE_3;
        }
        // 播放前接口出错
        else if (errorCode == 40001 || errorCode == 40002 || (errorCode >= 20000 && errorCode < 30000)) {
            errorType = VPM_ERROR_TYPE_2;
        }
        // 播放前准备出错
        else if (errorCode >= 10000 && errorCode < 20000) {
            errorType = VPM_ERROR_TYPE_1;
        } else {
            errorType = "";
        }
        return errorType;
    }

    /**
     * 播放前卡顿超时
     *
     * @param errorCode
     * @return
     */
    private boolean is30010Error(int errorCode) {
        // Pre-play loading timeouts: 30010 to 30017, plus x910 and x912 to x917 in each of the
        // 31xxx, 32xxx and 33xxx bands.
        return errorCode >= 30010 && errorCode <= 30017 || errorCode == 32910 || errorCode >= 32912
                && errorCode <= 32917 || errorCode == 33910 || errorCode >= 33912 && errorCode <= 33917
                || errorCode == 31910 || errorCode >= 31912 && errorCode <= 31917;
    }

    /**
     * 音频错误：15400、15401
     *
     * @param errorCode
     * @return
     */
    private boolean isAudioError(int errorCode) {
        return errorCode == 15400 || errorCode == 15401;
    }

    private static boolean is30020Error(int errorCode) {
        // Playback loading timeouts: 30020 to 30023, plus x920, x922 and x923 in each of the
        // 31xxx, 32xxx and 33xxx bands.
        return errorCode >= 30020 && errorCode <= 30023 || errorCode == 32920 || errorCode == 32922
                || errorCode == 32923 || errorCode == 33920 || errorCode == 33922 || errorCode == 33923
                || errorCode == 31920 || errorCode == 31922 || errorCode == 31923;
    }

    /**
     * 判断是否是播放前错误
     *
     * @param errorCode
     * @return
     */
    public boolean isBeforeVideoError(int errorCode) {

        /**
         * 12000、12010 seek出错
         * 13000、13001 解码出错
         * 15400、15401 音频错误
         * 以上及播放中卡顿超时不算播放前错误
         */
        return !(errorCode == 12000 || errorCode == 12010 || errorCode == 13000 || errorCode == 13001
                || is30020Error(errorCode) || isAudioError(errorCode)) && (errorCode == 30000
                || errorCode >= 300001 && errorCode <= 300004 
                || errorCode >= 10000 && errorCode < 20000 // 播放前准备
                || errorCode == 40001 || errorCode == 40002
                || errorCode >= 20000 && errorCode < 30000 // 播放前请求 
                || is30010Error(errorCode) 
                || errorCode >= 31400 && errorCode < 31420 
                || errorCode >= 33000 && errorCode < 33600 
                || isCDN404Error(errorCode));
    }

    /**
     * 判断错误码是否属于已知的播放错误
     *
     * @param errorCode
     * @return
     */
    public boolean isVideoError(int errorCode) {

        /**
         * 12000、12010 seek出错
         * 13000、13001 解码出错
         * 15400、15401 音频错误
         * 10000-20000 播放前 准备
         * 20000-30000 播放前 请求
         * -997、-998、-999 播放码
         */
        return errorCode == 12000 
                || errorCode == 12010 
                || errorCode == 13000 
                || errorCode == 13001
                || is30020Error(errorCode) 
                || isAudioError(errorCode) 
                || errorCode == 30000
                || errorCode >= 10000 
                && errorCode < 20000 
                || errorCode == 40001
                || errorCode == 40002 
                || errorCode >= 20000 
                && errorCode < 30000 
                || is30010Error(errorCode) 
                || errorCode >= 31400 
                && errorCode < 31420 
                || errorCode >= 33000 
                && errorCode < 33600 
                || isCDN404Error(errorCode)
                || errorCode == -997 || errorCode == -998 || errorCode == -999;
    }

    /**
     * Every code from 31000 to 31612 inclusive counts, so this range also covers the 31400 to
     * 31419 range that callers test beside it.
     */
    private boolean isCDN404Error(int errorCode) {
        return errorCode >= 31000 && errorCode <= 31612;
    }

    /**
     * 点播播放出错：（点播单独处理）
     * @param isPlaying
     * @param errorCode
     * @param playVideoInfo
     * @param videoInfo
     */
    public void trackVpmCommitPlayErrInfoStatistics(boolean isPlaying, int errorCode, PlayVideoInfo playVideoInfo, SdkVideoInfo videoInfo) {
        // Play type defaults to net. With video info it becomes local for cached playback or else
        // the video's own play type, and the format combines quality with the Dolby stream type.
        MotuVideoPlayErrInfo info = new MotuVideoPlayErrInfo();
        info.b = "net";
        if (videoInfo != null) {
            info.j = TrackUtil.getVideoFormat(videoInfo.getCurrentQuality(), videoInfo.getDolbyStreamType());
            info.b = videoInfo.isCached() ? "local" : videoInfo.getPlayType();
        }
        info.i = MotuMediaType.VOD;//点播
        // h is true when the code is not a known error, so a code of 0 (nothing identified) is
        // committed as success with an empty code string.
        info.h = !isVideoError(errorCode);
        info.g = getErrorMsg(errorCode);
        info.f = (errorCode == 0) ? "" : String.valueOf(errorCode);

        // 退出时播放错误码，如果有，替换掉errorCode
        if (!TextUtils.isEmpty(this.mPlayingErrorCodeOnKeyBack)) {
            // Only the code and message are replaced; h above still reflects the routed errorCode.
            info.f = mPlayingErrorCodeOnKeyBack;
            info.g = getErrorMsg(Integer.valueOf(mPlayingErrorCodeOnKeyBack));
        }

        // Stays empty if the error message's IP is not a parseable integer; because errorMsg is
        // non-null in that case, this empty string is still chosen over the UPS address.
        String errCDNIP = "";
        try {
            if (errorMsg != null) {
                errCDNIP = PlayerUtil.intToIP(Integer.parseInt(errorMsg.IP));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String cdnIP = videoInfo != null ? videoInfo.getCDNIP() : "";
        // 错误上报的CDN IP，优先级为：错误中的IP > UPS中的IP
        info.d = errorMsg == null ? cdnIP : errCDNIP;

        // The map is attached to info before it is filled, so every later put lands in the
        // committed record.
        Map<String, String> information = new HashMap<String, String>();
        info.m = information;
        information.put("VPMIndex", String.valueOf(mTrack.getVPMIndex()));
        information.put("videoType", videoInfo != null ? videoInfo.getVideoCtype() : "");
        information.put("multiCDN", videoInfo != null ? String.valueOf(videoInfo.isMultiCDN()) : "");
        information.put("shiftCDN", mTrack.getShiftCDN());
        information.put("vid", videoInfo != null ? videoInfo.getVid() : "");
        information.put("psid", videoInfo != null ? videoInfo.getPsid() : "");
        // playVideoInfo must be non-null and carry an extras bundle, since it is dereferenced here
        // directly.
        information.put("quitType", playVideoInfo.getExtras().getString("quitType", ""));

        // A failure in any put here skips the remaining keys of this block without aborting the
        // commit; URL falls back to the VV tracker's URL when no error message is set.
        try {
            information.put("isCDN", Track.isCDN);
            information.put("URL", errorMsg != null ? errorMsg.URL : mTrack.mVVTrack.getUrl(videoInfo));
            information.put("IP", info.d);
            information.put("via", errorMsg != null ? errorMsg.via : "");
            information.put("connList", errorMsg != null ? errorMsg.connList : "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        information.put("isRtmpe", "0");
        // 先设置默认的值为0，表明为false
        if (videoInfo != null) {
            information.put("isRtmpe", String.valueOf(videoInfo.getIsRtmpe()));
        }
        information.put("decodingType", TrackUtil.getDecodingType(videoInfo));

        // clientIP is put as empty first so the key is present, then replaced with the UPS client
        // address when every link of the chain is non-null.
        try {
            String playClientIP = "";
            information.put("clientIP", "");
            if (videoInfo != null && videoInfo.getVideoInfo() != null && videoInfo.getVideoInfo().getUps() != null
                    && videoInfo.getVideoInfo().getUps().ups_client_netip != null) {
                playClientIP = videoInfo.getVideoInfo().getUps().ups_client_netip;
                information.put("clientIP", playClientIP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // brokenLink is 1 when Util.hasInternet reports no connection at commit time.
        if (Util.hasInternet(mContext)) {
            information.put("brokenLink", "0");
        } else {
            // 无网络
            information.put("brokenLink", "1");
        }

        information.put("vvSource", playVideoInfo.getExtras().getString("vvSource", ""));
        information.put("videoCode", TrackUtil.getVideoCodeForUt(videoInfo));
        // videoErrorCode keeps the routed code even when a key-back code replaced info.f.
        information.put("videoErrorCode", String.valueOf(errorCode));
        // 视频来源
        information.put("sourceIdentity", playVideoInfo.isLivePlayBackOrPreview ? "回看或预约" : "");

        // 性能统计信息
        MotuVideoPlayErrStatisticsInfo statisticsInfo = new MotuVideoPlayErrStatisticsInfo();
        // KTime and CDNTime start at -1.0 and keep it only if the overwrite below throws.
        // loading2backtime is -1.0 unless a positive elapsed time was measured, e.g. 1200 ms is
        // sent as 1200.0.
        statisticsInfo.d = new HashMap<String, Double>();
        statisticsInfo.d.put("KTime", -1.0);
        statisticsInfo.d.put("CDNTime", -1.0);
        statisticsInfo.d.put("loading2backtime", loading2backtime > 0 ? getDoubleValueForPlayErrInfo("" + loading2backtime)
                : -1.0);

        try {
            // Without an error message both timings are 0.0; unparseable strings also become 0.0
            // through getDoubleValueForPlayErrInfo.
            statisticsInfo.d.put("KTime", errorMsg != null ? getDoubleValueForPlayErrInfo(errorMsg.KTime) : 0.0);
            statisticsInfo.d.put("CDNTime", errorMsg != null ? getDoubleValueForPlayErrInfo(errorMsg.CDNTime) : 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // speedX is read from the track at commit time.
        statisticsInfo.d.put("speedX", mTrack.mSpeedX);
        // isPlaying tells VPM whether the failure happened during playback; onError always passes
        // false.
        VpmProxy.commitPlayErrInfoStatistics(info, statisticsInfo, isPlaying);
    }

    /**
     * 安全转换String成Double；转换失败时上报告警
     * 
     * @param ins
     *            待转换的字符串
     * @return 转换结果，如果转换失败，则为0.0
     */
    private double getDoubleValueForPlayErrInfo(String ins) {
        // Returns 0.0 and raises a VPM commit-failure alarm carrying the raw string when parsing
        // fails; a null input also fails and takes this path.
        double rtn = 0.0;
        try {
            rtn = Double.valueOf(ins);
        } catch (Exception e) {
            VpmProxy.alarmCommitFail("vpm", "commitPlayErrInfoStatistics", "02", ins);
        }
        return rtn;
    }

    /**
     * 退出时播放错误码.
     * 
     * @param eventType
     * @param isMidAdStart
     */
    public void trackPlayingErrorCodeOnKeyback(int eventType, boolean isMidAdStart) {
        // Event types 1 and 2 map straight to their own codes; any other type picks between the
        // two mid-roll-dependent codes.
        if (eventType != 2 && eventType != 1) {
            if (isMidAdStart) {
                // midAdStart阶段 ErrorCode埋点为-992
                mPlayingErrorCodeOnKeyBack = "-992";
            } else {
                // 不是midAdStart阶段 ErrorCode埋点为-991
                mPlayingErrorCodeOnKeyBack = "-991";
            }
        } else {
            if (eventType == 1) {
                // ErrorCode埋点为-993
                mPlayingErrorCodeOnKeyBack = "-993";
            } else if (eventType == 2) {
                // ErrorCode埋点为-994
                mPlayingErrorCodeOnKeyBack = "-994";
            }
        }
    }

    public void onError(Context context, PlayVideoInfo playVideoInfo, SdkVideoInfo videoInfo, TrackVpmErrorInfo errorInfo) {
        // Sources are tried in a fixed priority: error_extra 29200, then a non-zero mapped request
        // error, then error_extra of 10000 or more, then play codes -997, -998 or -995, else 0.
        // E.g. 29200 wins even when a request error is also present.
        final String playCode = playVideoInfo.getExtras().getString("playCode", "");
        if(errorInfo != null && errorInfo.error_extra == 29200) {
            trackVpmError(false, 29200, playVideoInfo, videoInfo);
            return;
        }
        // The request error is mapped twice, once to test for 0 and once to report; both calls
        // receive the same status and code.
        if (errorInfo != null && errorInfo.mVideoRequestError != null
                && getVideoRequestErrorCode(errorInfo.mVideoRequestError.getHttpStatus(),
                        errorInfo.mVideoRequestError.getErrorCode()) != 0) {
            trackVpmError(false,
                    getVideoRequestErrorCode(errorInfo.mVideoRequestError.getHttpStatus(),
                            errorInfo.mVideoRequestError.getErrorCode()), playVideoInfo, videoInfo);
        } else if (errorInfo != null && errorInfo.error_extra >= 10000) {
            trackVpmError(false, errorInfo.error_extra, playVideoInfo, videoInfo);
        } else if(!TextUtils.isEmpty(playCode) && (playCode.equals("-997") || playCode.equals("-998") || playCode.equals("-995"))){
            trackVpmError(false, Integer.valueOf(playCode), playVideoInfo, videoInfo);
        }
        else {
            trackVpmError(false, 0, playVideoInfo, videoInfo);
        }
        
    }

    /**
     * Stores the code before routing so both commit methods read it back from mBefore_video_error.
     * HLS streams go to the live record; everything else, including null video info, goes to the
     * on-demand one.
     */
    protected void trackVpmError(boolean isPlaying, int error_extra, PlayVideoInfo playVideoInfo, SdkVideoInfo videoInfo) {
        setBeforeVideoError(error_extra);
        if (videoInfo != null && videoInfo.isHLS()) {
            trackVpmCommitPlayErrInfoStatisticsForLive(isPlaying, mBefore_video_error, playVideoInfo, videoInfo);
        } else {
            trackVpmCommitPlayErrInfoStatistics(isPlaying, mBefore_video_error, playVideoInfo, videoInfo);
        }
    }

    /**
     * 直播播放出错：（直播单独处理）
     * @param isPlaying
     * @param errorCode
     * @param playVideoInfo
     * @param videoInfo
     */
    public void trackVpmCommitPlayErrInfoStatisticsForLive(boolean isPlaying, int errorCode, PlayVideoInfo playVideoInfo, SdkVideoInfo videoInfo) {
        Logger.d(TAG, "vpm直播播放前成功/错误率 + 正片播放成功/错误率,trackVpmCommitPlayErrInfoStatisticsForLive");
        Logger.d(TAG, "isSuccess=" + !isBeforeVideoError(errorCode) + " isPlaying=" + isPlaying + " errorcode=" + errorCode);

        MotuVideoPlayErrInfo info = new MotuVideoPlayErrInfo();
        // Quality defaults to -1 without video info; unlike the on-demand record, it uses the
        // plain quality text without the Dolby stream type.
        info.j = "-1";
        info.b = "net";
        if (videoInfo != null) {
            info.j = MappingTable.getQualityText(videoInfo.getCurrentQuality());
            info.b = videoInfo.isCached() ? "local" : videoInfo.getPlayType();
        }
        info.i = MotuMediaType.LIVE;//直播传参
        // 用于计算成功率
        info.h = !isVideoError(errorCode);
        info.g = getErrorMsg(errorCode);
        info.f = (errorCode == 0) ? "" : String.valueOf(errorCode);
        // Only the live record carries the business-type label.
        info.a = getErrorBussinessType(errorCode);// 错误业务
        Map<String, String> information = new HashMap<String, String>();
        info.m = information;

        information.put("liveId", videoInfo == null ? "" : videoInfo.getVid());
        information.put("liveUrl", videoInfo == null ? "" : videoInfo.getDirectUrl());
        information.put("userId", mTrack.mVVTrack.getUserId());
        information.put("utdId", UtProxy.getInstance().getUtdid());
        information.put("vid", videoInfo != null ? videoInfo.getVid() : "");
        information.put("psid", videoInfo != null ? videoInfo.getPsid() : "");
        information.put("videoCode", TrackUtil.getVideoCodeForUt(videoInfo));
        information.put("sourceIdentity", "优酷");//直播源
        information.put("quitType", playVideoInfo.getExtras().getString("quitType", ""));

        // info.d always takes the parsed error IP, which is empty when errorMsg is null or
        // unparseable. The IP map entry instead falls back to the UPS CDN address when errorMsg is
        // null.
        String errCDNIP = "";
        try {
            if (errorMsg != null) {
                errCDNIP = PlayerUtil.intToIP(Integer.valueOf(errorMsg.IP));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.d = errCDNIP;

        String cdnIP = videoInfo != null ? videoInfo.getCDNIP() : "";
        // 上报的IP，优先级为：错误中的IP > UPS中的IP
        information.put("IP", errorMsg == null ? cdnIP : errCDNIP);

        // 控制台用于区分cdn直播的标识
        information.put("isCDN", Track.isCDN);
        Logger.d(TAG, "isCDN=" + information.get("isCDN"));

        // The statistics object is committed without any timing values.
        MotuVideoPlayErrStatisticsInfo statisticsInfo = new MotuVideoPlayErrStatisticsInfo();
        VpmProxy.commitPlayErrInfoStatistics(info, statisticsInfo, isPlaying);
    }

    public void setBeforeVideoError(int errorCode) {
        this.mBefore_video_error = errorCode;
    }

    public void startLoading() {
        // Milliseconds from the monotonic System.nanoTime clock, meaningful only as a difference.
        playingLoadingStartTime = System.nanoTime() / 1000000;
    }

    public void endLoading() {
        // Resetting to 0 turns calLoading2backTime into a no-op until the next startLoading.
        playingLoadingStartTime = 0;
    }

    /**
     * Records a value only between startLoading and endLoading, e.g. a start at 5000 ms and a call
     * at 6200 ms give 1200; otherwise the previous measurement is kept.
     */
    public void calLoading2backTime() {
        if (playingLoadingStartTime > 0) {
            loading2backtime = System.nanoTime() / 1000000 - playingLoadingStartTime;
        }
    }

}
