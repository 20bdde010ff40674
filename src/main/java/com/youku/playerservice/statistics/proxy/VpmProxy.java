/*
 * Routes video-player monitoring records either to MotuVideoPlayerMonitor, when
 * UtProxy.isIsUseAppMonitor() is true, or to the UtProxy singleton under module "vpm". On the
 * UtProxy path each monitor point has one static flag. The first commit builds the dimension and
 * measure name sets, registers the point, sets the flag and then commits. Later commits skip
 * straight to commit, so the registered names come only from the first record seen. Null arguments
 * are logged and the record is dropped, and two helpers at the end pass sampling checks and
 * failure alarms through the same app-monitor switch.
 */
package com.youku.playerservice.statistics.proxy;

import com.alibaba.motu.videoplayermonitor.MotuMediaInfo;
import com.alibaba.motu.videoplayermonitor.MotuStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.MotuVideoPlayerMonitor;
import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuAdPlayErrStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuAdPlayErrorInfo;
import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuRequestErrInfo;
import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuRequestErrStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuVideoPlayErrInfo;
import com.alibaba.motu.videoplayermonitor.errorStatistics.MotuVideoPlayErrStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.fluentStatistics.FluentInfo;
import com.alibaba.motu.videoplayermonitor.fluentStatistics.FluentStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.impairmentStatistics.ImpairmentStatisticsInfo;
import com.alibaba.motu.videoplayermonitor.model.MotuMediaBase;
import com.alibaba.motu.videoplayermonitor.smoothSwitchStatistics.SmoothSwitchStatisticsInfo;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.youku.player.util.Logger;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class VpmProxy {
    /**
     * One flag per monitor point, set to true after that point's first registration with UtProxy.
     * Nothing in this class clears them, so once a flag is set later calls to its method go
     * straight to commit.
     */
    private static Boolean isRegistRequestError = Boolean.valueOf(false);
    private static Boolean isRegistBeforePlayError = Boolean.valueOf(false);
    private static Boolean isRegistPlayingError = Boolean.valueOf(false);
    private static Boolean isRegistImpairmentError = Boolean.valueOf(false);
    private static Boolean isRegistFluentError = Boolean.valueOf(false);
    private static Boolean isRegistSmoothSwitchError = Boolean.valueOf(false);
    private static Boolean isRegistOnePlayError = Boolean.valueOf(false);
    private static Boolean isRegistAdPlayError = Boolean.valueOf(false);
    private static Boolean isRegistOneChange = Boolean.valueOf(false);
    private static Boolean isRegistHeartBeat = Boolean.valueOf(false);

    /**
     * Reports an ad playback error under point "adPlay". Both arguments must be non-null;
     * otherwise the call only logs.
     */
    public static void commitAdPlayErrinfoStatistics(MotuAdPlayErrorInfo adErrInfo, MotuAdPlayErrStatisticsInfo adErrInfoStatisticsInfo) {
        if (adErrInfo == null || adErrInfoStatisticsInfo == null) {
            Logger.d("VPM", "adErrInfo is null");
        } else if (UtProxy.isIsUseAppMonitor()) {
            // With the app monitor in use, the whole record goes to MotuVideoPlayerMonitor and no
            // UtProxy registration takes place.
            MotuVideoPlayerMonitor.a(adErrInfo, adErrInfoStatisticsInfo);
        } else {
            if (isRegistAdPlayError.booleanValue()) {
                UtProxy.getInstance().commit("vpm", "adPlay", adErrInfo.a(), adErrInfoStatisticsInfo.a());
                return;
            }
            // Eleven fixed dimension names; LinkedHashSet keeps this insertion order for
            // registration.
            Set<String> set = new LinkedHashSet();
            set.add("mediaType");
            set.add("videoFormat");
            set.add("sourceIdentity");
            set.add("playerCore");
            set.add("adErrorType");
            set.add("adErrorCode");
            set.add("adType");
            set.add("adPhase");
            set.add("isOnline");
            set.add("isVip");
            set.add("isReqAd");
            // Keys of m are appended only when m is non-empty. A key that repeats a fixed name is
            // dropped by the set, so if m holds "isVip" and "foo", only "foo" is added.
            if (!(adErrInfo.m == null || adErrInfo.m.size() <= 0 || adErrInfo.m == null)) {
                set.addAll(adErrInfo.m.keySet());
            }
            // Three fixed measure names, followed by any keys from the statistics record's d map.
            Set<String> monitorMeasures = new LinkedHashSet();
            monitorMeasures.add("adFailExposure");
            monitorMeasures.add("adCount");
            monitorMeasures.add("adFailCount");
            if (!(adErrInfoStatisticsInfo.d == null || adErrInfoStatisticsInfo.d.size() <= 0 || adErrInfoStatisticsInfo.d == null)) {
                monitorMeasures.addAll(adErrInfoStatisticsInfo.d.keySet());
            }
            // Registration comes before the flag and the commit, so the very first record is
            // committed to a point that has already been registered.
            UtProxy.getInstance().register("vpm", "adPlay", monitorMeasures, set);
            isRegistAdPlayError = Boolean.valueOf(true);
            UtProxy.getInstance().commit("vpm", "adPlay", adErrInfo.a(), adErrInfoStatisticsInfo.a());
        }
    }

    /**
     * Reports a service request error under point "requestService", with the same null check and
     * app-monitor switch as the ad path.
     */
    public static void commitRequestErrInfoStatistics(MotuRequestErrInfo request_errInfo, MotuRequestErrStatisticsInfo request_errInfoStatisticsInfo) {
        if (request_errInfo == null || request_errInfoStatisticsInfo == null) {
            Logger.d("VPM", "requestErrInfo is null");
        } else if (UtProxy.isIsUseAppMonitor()) {
            MotuVideoPlayerMonitor.a(request_errInfo, request_errInfoStatisticsInfo);
        } else {
            if (isRegistRequestError.booleanValue()) {
                UtProxy.getInstance().commit("vpm", "requestService", request_errInfo.a(), request_errInfoStatisticsInfo.a());
                return;
            }
            Set<String> set = new LinkedHashSet();
            set.add("mediaType");
            set.add("videoFormat");
            set.add("sourceIdentity");
            set.add("playerCore");
            set.add("isSuccess");
            set.add("requestErrorCode");
            set.add("requestErrorMsg");
            set.add("videoPlayType");
            set.add("cdnIP");
            set.add("playWay");
            if (!(request_errInfo.m == null || request_errInfo.m.size() <= 0 || request_errInfo.m == null)) {
                set.addAll(request_errInfo.m.keySet());
            }
            // No fixed measures here: the measure set is only the keys of d, so it is registered
            // empty when d is null or empty.
            Set<String> monitorMeasures = new LinkedHashSet();
            if (!(request_errInfoStatisticsInfo.d == null || request_errInfoStatisticsInfo.d.size() <= 0 || request_errInfoStatisticsInfo.d == null)) {
                monitorMeasures.addAll(request_errInfoStatisticsInfo.d.keySet());
            }
            UtProxy.getInstance().register("vpm", "requestService", monitorMeasures, set);
            isRegistRequestError = Boolean.valueOf(true);
            UtProxy.getInstance().commit("vpm", "requestService", request_errInfo.a(), request_errInfoStatisticsInfo.a());
        }
    }

    /**
     * Reports a video playback error. isInPlaying picks point "playing" or "beforePlay"; each
     * point has its own flag but both share the same dimension list. All three arguments must be
     * non-null, isInPlaying included.
     */
    public static void commitPlayErrInfoStatistics(MotuVideoPlayErrInfo videoPlayErrInfo, MotuVideoPlayErrStatisticsInfo videoPlayErrInfoStatisticsInfo, Boolean isInPlaying) {
        if (videoPlayErrInfo == null || isInPlaying == null || videoPlayErrInfoStatisticsInfo == null) {
            Logger.d("VPM", "VideoPlayErrInfo is null");
        } else if (UtProxy.isIsUseAppMonitor()) {
            MotuVideoPlayerMonitor.a(videoPlayErrInfo, videoPlayErrInfoStatisticsInfo, isInPlaying);
        } else {
            String mp = "";
            // True exactly when the chosen point is already registered. Example: isInPlaying=true
            // with isRegistPlayingError=true gives (false||true)&&(true||…), which is true, so the
            // record is committed to "playing". isInPlaying=false with
            // isRegistBeforePlayError=false gives true&&(false||false), which is false, so the
            // code falls through to registration.
            if ((!isInPlaying.booleanValue() || isRegistPlayingError.booleanValue()) && (isInPlaying.booleanValue() || isRegistBeforePlayError.booleanValue())) {
                if (isInPlaying.booleanValue()) {
                    mp = "playing";
                } else {
                    mp = "beforePlay";
                }
                UtProxy.getInstance().commit("vpm", mp, videoPlayErrInfo.a(), videoPlayErrInfoStatisticsInfo.a());
                return;
            }
            // Twelve fixed dimension names, used for whichever of the two points is being
            // registered.
            Set<String> set = new LinkedHashSet();
            set.add("mediaType");
            set.add("videoFormat");
            set.add("sourceIdentity");
            set.add("playerCore");
            set.add("isSuccess");
            set.add("videoErrorCode");
            set.add("videoErrorMsg");
            set.add("bussinessType");
            set.add("playWay");
            set.add("videoPlayType");
            set.add("cdnIP");
            set.add("ccode");
            if (!(videoPlayErrInfo.m == null || videoPlayErrInfo.m.size() <= 0 || videoPlayErrInfo.m == null)) {
                set.addAll(videoPlayErrInfo.m.keySet());
            }
            Set<String> monitorMeasures = new LinkedHashSet();
            if (!(videoPlayErrInfoStatisticsInfo.d == null || videoPlayErrInfoStatisticsInfo.d.size() <= 0 || videoPlayErrInfoStatisticsInfo.d == null)) {
                monitorMeasures.addAll(videoPlayErrInfoStatisticsInfo.d.keySet());
            }
            // The point name is derived again here because the early-return branch above set it
            // only for already-registered points. The flag check is repeated before registering.
            if (isInPlaying.booleanValue()) {
                mp = "playing";
                if (!isRegistPlayingError.booleanValue()) {
                    UtProxy.getInstance().register("vpm", mp, monitorMeasures, set);
                    isRegistPlayingError = Boolean.valueOf(true);
                }
            } else {
                mp = "beforePlay";
                if (!isRegistBeforePlayError.booleanValue()) {
                    UtProxy.getInstance().register("vpm", mp, monitorMeasures, set);
                    isRegistBeforePlayError = Boolean.valueOf(true);
                }
            }
            // Reached on the first record for either point; mp is "playing" or "beforePlay" at
            // this point, never empty.
            UtProxy.getInstance().commit("vpm", mp, videoPlayErrInfo.a(), videoPlayErrInfoStatisticsInfo.a());
        }
    }

    /**
     * Reports playback impairment under point "impairment". The dimensions come from a plain
     * MotuMediaBase, and c() is called on it instead of a().
     */
    public static void commitImpairmentStatistic(MotuMediaBase baseInfo, ImpairmentStatisticsInfo statisticsInfo) {
        if (baseInfo == null || statisticsInfo == null) {
            Logger.d("VPM", "commitImpairmentStatistic baseInfo or statisticsInfo is null");
        } else if (UtProxy.isIsUseAppMonitor()) {
            MotuVideoPlayerMonitor.a(baseInfo, statisticsInfo);
        } else {
            if (isRegistImpairmentError.booleanValue()) {
                UtProxy.getInstance().commit("vpm", "impairment", baseInfo.c(), statisticsInfo.a());
                return;
            }
            // Five fixed dimensions, plus the keys of baseInfo.m when it is non-empty.
            Set<String> set = new LinkedHashSet();
            set.add("videoFormat");
            set.add("mediaType");
            set.add("sourceIdentity");
            set.add("playerCore");
            set.add("ccode");
            if (!(baseInfo.m == null || baseInfo.m.size() <= 0 || baseInfo.m == null)) {
                set.addAll(baseInfo.m.keySet());
            }
            // Two fixed measures, plus the keys of statisticsInfo.c when it is non-empty.
            Set<String> monitorMeasures = new LinkedHashSet();
            monitorMeasures.add("impairmentDuration");
            monitorMeasures.add("impairmentInterval");
            if (!(statisticsInfo.c == null || statisticsInfo.c.size() <= 0 || statisticsInfo.c == null)) {
                monitorMeasures.addAll(statisticsInfo.c.keySet());
            }
            UtProxy.getInstance().register("vpm", "impairment", monitorMeasures, set);
            isRegistImpairmentError = Boolean.valueOf(true);
            UtProxy.getInstance().commit("vpm", "impairment", baseInfo.c(), statisticsInfo.a());
        }
    }

    /**
     * Reports playback fluency under point "fluent", following the same register-once-then-commit
     * sequence.
     */
    public static void commitFluentStatistic(FluentInfo fluentInfo, FluentStatisticsInfo fluentInfoStatisticsInfo) {
        if (fluentInfo == null || fluentInfoStatisticsInfo == null) {
            Logger.d("VPM", "commitFluentStatistic fluentInfo or statisticsInfo is null");
        } else if (UtProxy.isIsUseAppMonitor()) {
            MotuVideoPlayerMonitor.a(fluentInfo, fluentInfoStatisticsInfo);
        } else {
            if (isRegistFluentError.booleanValue()) {
                UtProxy.getInstance().commit("vpm", "fluent", fluentInfo.a(), fluentInfoStatisticsInfo.a());
                return;
            }
            // Five fixed dimensions, including playType, plus the keys of fluentInfo.m when it is
            // non-empty.
            Set<String> set = new LinkedHashSet();
            set.add("videoFormat");
            set.add("mediaType");
            set.add("sourceIdentity");
            set.add("playerCore");
            set.add("playType");
            if (!(fluentInfo.m == null || fluentInfo.m.size() <= 0 || fluentInfo.m == null)) {
                set.addAll(fluentInfo.m.keySet());
            }
            // Two fixed measures, plus the keys of the statistics record's c map.
            Set<String> monitorMeasures = new LinkedHashSet();
            monitorMeasures.add("playFluentSlices");
            monitorMeasures.add("playSlices");
            if (!(fluentInfoStatisticsInfo.c == null || fluentInfoStatisticsInfo.c.size() <= 0 || fluentInfoStatisticsInfo.c == null)) {
                monitorMeasures.addAll(fluentInfoStatisticsInfo.c.keySet());
            }
            UtProxy.getInstance().register("vpm", "fluent", monitorMeasures, set);
            isRegistFluentError = Boolean.valueOf(true);
            UtProxy.getInstance().commit("vpm", "fluent", fluentInfo.a(), fluentInfoStatisticsInfo.a());
        }
    }

    /**
     * Reports smooth quality switches under point "smoothSwitch". It takes the same MotuMediaBase
     * type as the impairment path but keeps its own flag, so each point is registered separately.
     */
    public static void commitSmoothSwitchStatistics(MotuMediaBase baseInfo, SmoothSwitchStatisticsInfo smoothSwitchStatistics) {
        if (baseInfo == null || smoothSwitchStatistics == null) {
            Logger.d("VPM", "commitSmoothSwitchStatistics baseInfo or statisticsInfo is null");
        } else if (UtProxy.isIsUseAppMonitor()) {
            MotuVideoPlayerMonitor.a(baseInfo, smoothSwitchStatistics);
        } else {
            if (isRegistSmoothSwitchError.booleanValue()) {
                UtProxy.getInstance().commit("vpm", "smoothSwitch", baseInfo.c(), smoothSwitchStatistics.a());
                return;
            }
            // Four fixed dimensions, plus the keys of baseInfo.m when it is non-empty.
            Set<String> set = new LinkedHashSet();
            set.add("videoFormat");
            set.add("mediaType");
            set.add("sourceIdentity");
            set.add("playerCore");
            if (!(baseInfo.m == null || baseInfo.m.size() <= 0 || baseInfo.m == null)) {
                set.addAll(baseInfo.m.keySet());
            }
            // Two fixed measures, plus the keys of smoothSwitchStatistics.c when it is non-empty.
            Set<String> monitorMeasures = new LinkedHashSet();
            monitorMeasures.add("smoothSwitchSuccess");
            monitorMeasures.add("smoothSwitchCounts");
            if (!(smoothSwitchStatistics.c == null || smoothSwitchStatistics.c.size() <= 0 || smoothSwitchStatistics.c == null)) {
                monitorMeasures.addAll(smoothSwitchStatistics.c.keySet());
            }
            UtProxy.getInstance().register("vpm", "smoothSwitch", monitorMeasures, set);
            isRegistSmoothSwitchError = Boolean.valueOf(true);
            UtProxy.getInstance().commit("vpm", "smoothSwitch", baseInfo.c(), smoothSwitchStatistics.a());
        }
    }

    /**
     * Reports the key metrics of one playback under point "onePlay". It has the largest name lists
     * in this class.
     */
    public static void commitPlayKeyStatistics(MotuMediaInfo baseInfo, MotuStatisticsInfo statisticsInfo) {
        if (baseInfo == null || statisticsInfo == null) {
            Logger.d("VPM", "commitPlayKeyStatistics baseInfo or statisticsInfo is null");
        } else if (UtProxy.isIsUseAppMonitor()) {
            MotuVideoPlayerMonitor.a(baseInfo, statisticsInfo);
        } else {
            if (isRegistOnePlayError.booleanValue()) {
                UtProxy.getInstance().commit("vpm", "onePlay", baseInfo.a(), statisticsInfo.a());
                return;
            }
            // Thirteen fixed dimension names, plus the keys of baseInfo.m when it is non-empty.
            Set<String> set = new LinkedHashSet();
            set.add("mediaType");
            set.add("videoWidth");
            set.add("videoHeight");
            set.add("videoCode");
            set.add("screenSize");
            set.add("videoFormat");
            set.add("beforeDurationAdtype");
            set.add("playType");
            set.add("playWay");
            set.add("videoProtocol");
            set.add("sourceIdentity");
            set.add("playerCore");
            set.add("ccode");
            if (!(baseInfo.m == null || baseInfo.m.size() <= 0 || baseInfo.m == null)) {
                set.addAll(baseInfo.m.keySet());
            }
            // Nineteen fixed measure names, plus the keys of statisticsInfo.t when it is
            // non-empty.
            Set<String> monitorMeasures = new LinkedHashSet();
            monitorMeasures.add("adPlayDuration");
            monitorMeasures.add("videoPlayDuration");
            monitorMeasures.add("bufferLatency");
            monitorMeasures.add("videoFirstFrameDuration");
            monitorMeasures.add("videoFrameRate");
            monitorMeasures.add("avgVideoBitrate");
            monitorMeasures.add("avgKeyFrameSize");
            monitorMeasures.add("impairmentFrequency");
            monitorMeasures.add("impairmentDuration");
            monitorMeasures.add("impairmentDegree");
            monitorMeasures.add("duration");
            monitorMeasures.add("adUrlReqTime");
            monitorMeasures.add("adPlayerPrepare");
            monitorMeasures.add("videoUrlReqTime");
            monitorMeasures.add("videoPlayerPrepare");
            monitorMeasures.add("seekDuration");
            monitorMeasures.add("cdnUrlReqDuration");
            monitorMeasures.add("seekCount");
            monitorMeasures.add("videoLocalCacheSize");
            if (!(statisticsInfo.t == null || statisticsInfo.t.size() <= 0 || statisticsInfo.t == null)) {
                monitorMeasures.addAll(statisticsInfo.t.keySet());
            }
            UtProxy.getInstance().register("vpm", "onePlay", monitorMeasures, set);
            isRegistOnePlayError = Boolean.valueOf(true);
            UtProxy.getInstance().commit("vpm", "onePlay", baseInfo.a(), statisticsInfo.a());
        }
    }

    /**
     * Reports a caller-built record under point "oneChange". This path has no app-monitor branch,
     * so it always goes through UtProxy.
     */
    public static void commitOneChangeStatistics(Map<String, String> extInfoData, Map<String, Double> extStatisticsData) {
        if (extInfoData == null || extStatisticsData == null) {
            Logger.d("VPM", "commitOneChangeStatistics --> param is null.");
            return;
        }
        // The first call registers the keys of the two given maps as the dimension and measure
        // names, and an empty map registers an empty set. Example: a first call with {"a":"1"} and
        // {"t":2.0} registers dimension a and measure t. A later call that adds key "b" commits
        // without registering again.
        if (!isRegistOneChange.booleanValue()) {
            Set<String> set;
            Set<String> monitorMeasures;
            if (extInfoData == null || extInfoData.size() <= 0) {
                set = new LinkedHashSet();
            } else {
                set = new LinkedHashSet(extInfoData.keySet());
            }
            if (extStatisticsData == null || extStatisticsData.size() <= 0) {
                monitorMeasures = new LinkedHashSet();
            } else {
                monitorMeasures = new LinkedHashSet(extStatisticsData.keySet());
            }
            UtProxy.getInstance().register("vpm", "oneChange", monitorMeasures, set);
            isRegistOneChange = Boolean.valueOf(true);
        }
        // The maps are passed to commit as given; nothing here copies them or checks them against
        // the registered names.
        UtProxy.getInstance().commit("vpm", "oneChange", extInfoData, extStatisticsData);
    }

    /**
     * Same as the oneChange path but under point "playHeartbeat", with its own flag. It also
     * always uses UtProxy.
     */
    public static void commitHeartBeatStatistics(Map<String, String> extInfoData, Map<String, Double> extStatisticsData) {
        if (extInfoData == null || extStatisticsData == null) {
            Logger.d("VPM", "commitHeartBeatStatistics --> param is null.");
            return;
        }
        // The registered names come from the first heartbeat's map keys only.
        if (!isRegistHeartBeat.booleanValue()) {
            Set<String> set;
            Set<String> monitorMeasures;
            if (extInfoData == null || extInfoData.size() <= 0) {
                set = new LinkedHashSet();
            } else {
                set = new LinkedHashSet(extInfoData.keySet());
            }
            if (extStatisticsData == null || extStatisticsData.size() <= 0) {
                monitorMeasures = new LinkedHashSet();
            } else {
                monitorMeasures = new LinkedHashSet(extStatisticsData.keySet());
            }
            UtProxy.getInstance().register("vpm", "playHeartbeat", monitorMeasures, set);
            isRegistHeartBeat = Boolean.valueOf(true);
        }
        UtProxy.getInstance().commit("vpm", "playHeartbeat", extInfoData, extStatisticsData);
    }

    /**
     * Returns AppMonitor's sampling decision for the module and point only when the app monitor is
     * in use; otherwise it always returns false.
     */
    public static boolean statCheckSampled(String module, String monitorPoint) {
        if (UtProxy.isIsUseAppMonitor()) {
            return AppMonitor.Stat.checkSampled(module, monitorPoint);
        }
        return false;
    }

    /**
     * Reports a failure for the caller's own module and point, not the fixed "vpm".
     */
    public static void alarmCommitFail(String module, String monitorPoint, String errorCode, String errorMsg) {
        if (UtProxy.isIsUseAppMonitor()) {
            AppMonitor.Alarm.commitFail(module, monitorPoint, errorCode, errorMsg);
            return;
        }
        // Without the app monitor, the error code and message become dimensions "error_code" and
        // "error_msg", and the measure map is empty. HashMap accepts null values, so a null code
        // or message is stored as null. The point is not registered here before the commit.
        Map<String, String> extInfoData = new HashMap();
        extInfoData.put("error_code", errorCode);
        extInfoData.put("error_msg", errorMsg);
        Map<String, Double> extStatisticsData = new HashMap();
        UtProxy.getInstance().commit(module, monitorPoint, extInfoData, extStatisticsData);
    }
}
