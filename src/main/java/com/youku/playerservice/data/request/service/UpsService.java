/*
 * Sends a UPS playback-info request through GetUps and turns the outcome into listener callbacks
 * posted through MainThreadExecutor. getVideoUrl configures the GetUps host, request host and IP,
 * UPS type and an anti-theft parameter from the PlayVideoInfo, then fires the request with an
 * UpsVideoInfoCallback. When GetUps answers, checkResult may log anti-theft data, ends the
 * PlayTimeTrack timing and runs a fixed chain of checks. The first failing check posts an
 * UpsFailureTask and returns; if none fails, an UpsSuccessTask and an UpsStatTask are posted. The
 * GetUps instance is created once per UpsService and reconfigured on each getVideoUrl call.
 */
package com.youku.playerservice.data.request.service;

import android.content.Context;
import android.text.TextUtils;

import com.youku.antitheftchain.interfaces.AntiTheftChainClientType;
import com.youku.antitheftchain.interfaces.AntiTheftChainParam;
import com.youku.player.util.Logger;
import com.youku.player.util.OrangeConfigProxy;
import com.youku.playerservice.PlayerConfig;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.data.request.OnVideoRequestListener;
import com.youku.playerservice.error.VideoRequestError;
import com.youku.playerservice.statistics.PlayTimeTrack;
import com.youku.playerservice.statistics.proxy.UtProxy;
import com.youku.playerservice.util.MainThreadExecutor;
import com.youku.playerservice.util.PlayerUtil;
import com.youku.playerservice.util.SessionUnitil;
import com.youku.playerservice.util.TLogUtil;
import com.youku.upsplayer.GetUps;
import com.youku.upsplayer.data.ConnectStat;
import com.youku.upsplayer.module.AntiTheftChainUtLogType;
import com.youku.upsplayer.module.PlayError;
import com.youku.upsplayer.module.UtAntiTheaftBean;
import com.youku.upsplayer.module.VideoInfo;
import com.youku.upsplayer.network.HttpTask;
import com.youku.upsplayer.request.NetworkParameter;
import com.youku.upsplayer.request.PlayVideoInfo;
import com.youku.upsplayer.util.AntiTheftChainUtUtil;
import com.youku.upsplayer.util.AssertUtil;

import java.util.HashMap;
import java.util.Map;

public class UpsService {

    private static final String TAG = "UpsService";
    Context mContext;

    boolean mUseH265 = false;
    boolean mDisableCache = true;

    private GetUps mUps;
    private PlayTimeTrack mPlayTimeTrack;
    private PlayerConfig mPlayerConfig;

    @Deprecated
    public UpsService(Context context, PlayTimeTrack playTimeTrack) {
        this.mContext = context;
        mUps = new GetUps(mContext, new HttpTask());
        mUps.setAntiTheftChainParam(null);
        this.mPlayTimeTrack = playTimeTrack;
    }

    public UpsService(Context context, PlayerConfig config, PlayTimeTrack playTimeTrack) {
        this.mContext = context;
        mUps = new GetUps(mContext, new HttpTask());
        mUps.setAntiTheftChainParam(null);
        this.mPlayTimeTrack = playTimeTrack;
        mPlayerConfig = config;
    }

    public void setParam(boolean useH265, boolean disableCache) {
        mUseH265 = useH265;
        mDisableCache = disableCache;
    }

    /**
     * Parses the comma-separated remote setting into ints, so the default "5000,30000" gives
     * {5000, 30000}. An empty setting, or any entry that is not a plain integer (such as " 30000"
     * with a space), makes the whole result null rather than a partial array.
     */
    private int[] getTimeOut(){
        String retryTimetout = OrangeConfigProxy.getInstance().getConfig("player_network_ups", "ups_retry", "5000,30000");
        if (!TextUtils.isEmpty(retryTimetout)) {
            Logger.d(TAG, "getTimeOut " + retryTimetout);
            int[] timeOutArray;
            String[] timeArray = retryTimetout.split(",");
            if(timeArray.length > 0){
                timeOutArray = new int[timeArray.length];
                for (int i = 0; i < timeArray.length; i++) {
                    if(timeArray[i] == null){
                        return null;
                    }else{
                        try{
                            timeOutArray[i] = Integer.valueOf(timeArray[i]);
                        }catch(Exception e){
                            Logger.e(TAG, e.toString());
                            return null;
                        }
                    }
                }
                return timeOutArray;
            }
        }
        return null;
    }

    public void getVideoUrl(PlayVideoInfo videoInfo, Map<String, String> adMap,
            NetworkParameter networkParam, SdkVideoInfo sdkVideoInfo,
            OnVideoRequestListener callBack, String preloadType) {
        Logger.d(TAG, "getVideoUrl");
        // A null sdkVideoInfo ends the call with only a log line, and no listener callback is made
        // for this case.
        if (sdkVideoInfo == null) {
            Logger.e(TAG, "empty sdkvideoinfo");
            return;
        }
        // The anti-theft parameter copies fields from videoInfo, so it must be built before utid
        // is URL-encoded below; it keeps the raw utid while the request carries the encoded one.
        AntiTheftChainParam antiTheftChainParam = new AntiTheftChainParam();
        antiTheftChainParam.setVid(videoInfo.vid);
        antiTheftChainParam.setServerEnv(0);
        antiTheftChainParam.setContext(mContext);
        antiTheftChainParam.setClientTs(videoInfo.client_ts);
        antiTheftChainParam.setAntiTheftChainClientType(AntiTheftChainClientType.Internal);
        antiTheftChainParam.setCcode(videoInfo.ccode);
        antiTheftChainParam.setClientIP(videoInfo.client_ip);
        antiTheftChainParam.setUtid(videoInfo.utid);

        // 请求前对utid做url编码
        videoInfo.utid = PlayerUtil.urlEncoder(videoInfo.utid);
        // The host comes from getDomain, which checks remote config first; the request host and IP
        // come straight from PlayerConfig.
        mUps.setHost(getDomain());
        mUps.setReqHost(mPlayerConfig.getUpsReqHost());
        mUps.setReqIp(mPlayerConfig.getUpsReqIP());
        // For example, a config type of 1 with interface version 2 is sent as type 2; any other
        // version keeps the config value.
        int upsType = mPlayerConfig.getUpsType();

        // 接口版本为2时走ups2
        if (videoInfo.upsInterfaceVersion == 2) {
            upsType = 2;
        }
        mUps.setUpsType(upsType);
        mUps.setAntiTheftChainParam(antiTheftChainParam);

        TLogUtil.playLog("ups getVideoUrl");
        // The result arrives later through UpsVideoInfoCallback, which forwards it to checkResult
        // with this request's state.
        mUps.getUrlInfo(videoInfo, adMap, networkParam,
                new UpsVideoInfoCallback(this, sdkVideoInfo, callBack, preloadType));
    }

    /**
     * The checks run in this order: null stat (http status 101); connection failure (response code
     * used as both status and error code); ckey error in a debuggable build (28002); a server
     * error other than -2004; then a missing stream (28001). In a non-debuggable build a ckey
     * error is only logged, and the result continues down the chain.
     */
    final void checkResult(SdkVideoInfo sdkVideoInfo, VideoInfo videoInfo, ConnectStat stat,
                           OnVideoRequestListener callBack, String preloadType) {
        // Anti-theft data is copied before any check, even for failed requests, and is logged only
        // for history_preload and lianbo_preload.
        if (stat != null) {
            sdkVideoInfo.antiTheaftBean = stat.utMsg;
            if ("history_preload".equals(preloadType) || "lianbo_preload".equals(preloadType)) {
                antiTheftChainLog(sdkVideoInfo, "upsGetVideoInfo", preloadType);
            }
        }

        Logger.d(TAG, "checkResult");
        // Timing ends here on every path, success or failure, once GetUps has delivered a result.
        if (mPlayTimeTrack != null) {
            mPlayTimeTrack.onEndReqUps();
        }

        if (stat == null) {
            VideoRequestError error = new VideoRequestError(sdkVideoInfo);
            error.setHttpStatus(101);
            reportError(callBack, error);
            return;
        }

        if (!stat.connect_success) {
            VideoRequestError error = new VideoRequestError(sdkVideoInfo);
            error.setHttpStatus(stat.response_code);
            error.setErrorCode(stat.response_code);
            error.setErrorMsg(stat.errMsg);
            error.setConnectStat(stat);
            reportError(callBack, error);
            return;
        }

        // 记录原始ups回包信息
        if (videoInfo != null) {
            sdkVideoInfo.setUpsRawData(stat.rawUpsData);
        }

        if (stat.utMsg != null && stat.utMsg.isCkeyError) {
            AntiTheftChainUtUtil.utlog(AntiTheftChainClientType.Internal,
                    AntiTheftChainUtLogType.CKEYERROR, stat.utMsg);

            if (AssertUtil.isApkDebuggable(mContext)) {
                VideoRequestError error = new VideoRequestError(sdkVideoInfo);
                error.setHttpStatus(stat.response_code);
                error.setErrorCode(28002);
                error.setErrorMsg("ckey生成失败");
                error.setConnectStat(stat);
                reportError(callBack, error);
                return;
            }
        }
        // A null videoInfo skips this check and fails at the stream check. A server error code of
        // -2004 is not treated as a failure and falls through to the stream check.
        if (videoInfo != null && videoInfo.getError() != null && videoInfo.getError().code != -2004) {
            PlayError upserror = videoInfo.getError();
            // 记录错误信息
            sdkVideoInfo.setErrorDesc(upserror.note);
            VideoRequestError error = new VideoRequestError(sdkVideoInfo);
            error.setHttpStatus(stat.response_code);
            error.setErrorCode(upserror.code);
            error.setErrorInfo(upserror.note);
            error.setConnectStat(stat);
            // The error path still applies the VideoInfo to sdkVideoInfo, so it carries the server
            // response along with the error.
            sdkVideoInfo.setUPSVideoInfo(mContext, videoInfo);
            Logger.d(TAG, "server err: " + upserror.code);
            Logger.d(TAG, "note " + upserror.note);
            reportError(callBack, error);
            return;
        }

        if (videoInfo == null || videoInfo.getStream() == null) {
            VideoRequestError error = new VideoRequestError(sdkVideoInfo);
            error.setHttpStatus(stat.response_code);
            error.setErrorCode(28001);
            error.setErrorMsg("UPS返回信息节点异常导致解析不到播放地址");
            error.setConnectStat(stat);
            reportError(callBack, error);
            return;
        }

        // On success the SdkVideoInfo is filled inside UpsSuccessTask rather than here, and the
        // success task is submitted before the stat task; failure paths never produce an onStat.
        new MainThreadExecutor().executeAtOnce(new UpsSuccessTask(this, callBack, sdkVideoInfo, videoInfo));

        new MainThreadExecutor().execute(new UpsStatTask(this, callBack, stat));
    }

    /**
     * Every failure path goes through here, so failures are posted with
     * MainThreadExecutor.execute, as the stat task is.
     */
    private void reportError(OnVideoRequestListener callBack, final VideoRequestError error) {
        new MainThreadExecutor().execute(new UpsFailureTask(this, callBack, error));
    }

    /**
     * A null or empty remote ups_domain falls back to the domain in PlayerConfig; subclasses may
     * override this.
     */
    protected String getDomain() {
        String domain = OrangeConfigProxy.getInstance().getConfig("player_network_ups", "ups_domain", null);
        if(TextUtils.isEmpty(domain)) {
            domain = mPlayerConfig.getUpsDomainHost();
        }
        return domain;
    }

    /**
     * Sends a custom UT event named by arg1 with the preload type and anti-theft fields, then a
     * VODSTART anti-theft log; it does nothing for a null sdkVideoInfo.
     */
    private void antiTheftChainLog(SdkVideoInfo sdkVideoInfo, String arg1, String preloadType) {
        Logger.d(TAG, "antiTheftChainLog--->arg1:" + arg1 + ",preloadType:" + preloadType);
        if (sdkVideoInfo != null) {
            Map<String, String> hitmap = new HashMap<String, String>();
            hitmap.put("preloadType", preloadType);
            formMap(hitmap, sdkVideoInfo.antiTheaftBean, sdkVideoInfo.getVid());
            UtProxy.getInstance().sendCustomEvent(null, "", arg1, SessionUnitil.playEvent_session, 0L,
                    hitmap);
            AntiTheftChainUtUtil.utlog(AntiTheftChainClientType.Internal,
                    AntiTheftChainUtLogType.VODSTART, sdkVideoInfo.antiTheaftBean);
        }
    }

    /**
     * Fields are joined to an empty string, so a null value is stored as the text "null"; vid is
     * put as given and may be null. When utMsg is null nothing is added, leaving only preloadType
     * in the map.
     */
    private static void formMap(Map<String, String> hitmap, UtAntiTheaftBean utMsg, String vid) {
        if (utMsg != null) {
            hitmap.put("utdid", "" + utMsg.utid);
            hitmap.put("psid", "" + utMsg.psid);
            hitmap.put("ups_client_netip", "" + utMsg.upsClientNetip);
            hitmap.put("ckey", "" + utMsg.ckey);
            hitmap.put("vid", vid);
            hitmap.put("title", "" + utMsg.title);
            hitmap.put("log_type", "3");
            hitmap.put("ccode", "" + utMsg.ccode);
            hitmap.put("uid", "" + utMsg.uid);
            hitmap.put("vip", "" + utMsg.vip);
            // error_msg is added only for a ckey error that has a message.
            if(utMsg.isCkeyError && utMsg.ckeyErrorMsg != null) {
                hitmap.put("error_msg", utMsg.ckeyErrorMsg);
            }

            if (utMsg.clientid != null) {
                hitmap.put("client_id", "" + utMsg.clientid);
            } else {
                hitmap.put("client_id", "null");
            }
        }
    }
}
