/*
 * Builds the playback-info request for one video and hands it to UpsService. requestVideo either
 * answers at once for play type 2 or assembles three inputs: a PlayVideoInfo from
 * createPlayVideoInfo, a NetworkParameter from the cookie, user agent and timeout captured at
 * construction, and an ad map. The setters setAdMap and setSupportSubtitle change instance state,
 * so they affect only requests made after they are called. The caller learns the outcome only
 * through the OnVideoRequestListener, which is called directly for play type 2 and by UpsService's
 * tasks otherwise.
 */
package com.youku.playerservice.data.request;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ut.device.UTDevice;
import com.youku.player.util.Logger;
import com.youku.player.util.OrangeConfigProxy;
import com.youku.playerservice.PlayerConfig;
import com.youku.playerservice.data.MediaMap;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.data.request.service.UpsService;
import com.youku.playerservice.statistics.PlayTimeTrack;
import com.youku.playerservice.util.DrmManager;
import com.youku.playerservice.util.PlayerUtil;
import com.youku.uplayer.LogTag;
import com.youku.upsplayer.request.NetworkParameter;
import com.youku.upsplayer.request.PlayVideoInfo;

import java.util.HashMap;
import java.util.Map;

public class OnlineVideoRequest {
    private Context mContext;
    private PlayerConfig mPlayerConfig;
    private String mCookie;
    private String mUserAgent;

    /**
     * Used as both the connect and the read timeout in createNetworkParam; nothing here changes
     * it, so every request gets 50000.
     */
    private int mTimeout = 50000;

    private PlayTimeTrack mPlayTimeTrack;
    private boolean mSupportSubtitle = false;
    /**
     * Null until setAdMap is called or the first requestVideo stores defaults here, after which
     * later requests reuse those defaults.
     */
    private Map<String, String> mAdMap;

    public OnlineVideoRequest(Context context, PlayerConfig config, PlayTimeTrack track) {
        mContext = context;
        // The cookie is read once here, so every request from this instance sends the value
        // current at construction, unlike the tokens read per request in createPlayVideoInfo.
        mCookie = config.getDynamicProperties().call("cookie");
        mUserAgent = config.getUserAgent();
        mPlayTimeTrack = track;
        mPlayerConfig = config;
    }

    public void setAdMap(Map<String, String> mAdMap) {
        this.mAdMap = mAdMap;
    }

    public void setSupportSubtitle(boolean mIsSupportSubtitle) {
        this.mSupportSubtitle = mIsSupportSubtitle;
    }

    public void requestVideo(SdkVideoInfo sdkInfo, String preloadType, OnVideoRequestListener callBack) {
        Logger.d(LogTag.TAG_PLAYER, "获取正片信息 getVideoUrl");
        // Play type 2 skips the UPS round-trip: the listener gets sdkInfo synchronously on the
        // calling thread, and PlayTimeTrack never records a start.
        if (sdkInfo.getPlayVideoType() == 2) {
            callBack.onSuccess(sdkInfo);
            return;
        }
        if (mPlayTimeTrack != null) {
            mPlayTimeTrack.onStartReqUps();
        }
        PlayVideoInfo videoInfo = createPlayVideoInfo(sdkInfo, preloadType);
        // A fresh UpsService per call, so each request gets its own GetUps, configured in
        // getVideoUrl.
        final UpsService upsService = new UpsService(mContext, mPlayerConfig, mPlayTimeTrack);
        NetworkParameter networkParam = createNetworkParam();
        // Default ad flags when none were set are needad 0 and needbf 1; they are kept in the
        // field until setAdMap replaces them.
        if (null == mAdMap) {
            mAdMap = new HashMap<String, String>(2);
            mAdMap.put("needad", "0");
            mAdMap.put("needbf", "1");
        }

        upsService.getVideoUrl(videoInfo, mAdMap, networkParam, sdkInfo, callBack, preloadType);
    }

    private NetworkParameter createNetworkParam() {
        NetworkParameter networkParam = new NetworkParameter();
        networkParam.connect_timeout = mTimeout;
        networkParam.cookie = mCookie;
        networkParam.userAgent = mUserAgent;
        networkParam.read_timeout = mTimeout;
        return networkParam;
    }

    /**
     * Maps the requested quality to the qxd string: 5 gives 1, 2 gives 2, 1 gives 3, 0 gives 4, 4
     * gives 5; any other value, such as 3, returns an empty string.
     */
    private String createQxdParam(int videoQuality) {
        String rst = "";
        if (videoQuality == 5) {
            rst = "1";
        } else if (videoQuality == 2) {
            rst = "2";
        } else if (videoQuality == 1) {
            rst = "3";
        } else if (videoQuality == 0) {
            rst = "4";
        } else if (videoQuality == 4) {
            rst = "5";
        }

        return rst;
    }

    private PlayVideoInfo createPlayVideoInfo(SdkVideoInfo sdkInfo, String preloadType) {
        PlayVideoInfo playvideoInfo = new PlayVideoInfo();

        // ups接口版本
        playvideoInfo.upsInterfaceVersion = sdkInfo.getUpsInterfaceVersion();
        // 直传数据是否压缩
        playvideoInfo.compress = sdkInfo.isUpsV2Compressed();

        // qxd stays unset unless the video opts in.
        if (sdkInfo.isUseQxd()) {
            playvideoInfo.qxd = createQxdParam(sdkInfo.getRequestQuality());
        }
        // 当前session id
        if (!TextUtils.isEmpty(sdkInfo.getLastPsid())) {
            playvideoInfo.psid = sdkInfo.getLastPsid();
        }
        // 当前播放的视频id，是vid还是showid
        if (PlayerUtil.isVid(sdkInfo.getVid())) {
            playvideoInfo.vid = sdkInfo.getVid();
        } else {
            // An id that is not a vid goes out as showid with vid set to empty, so only showid
            // carries it.
            playvideoInfo.vid = "";
            playvideoInfo.showid = sdkInfo.getVid();
        }
        // 专辑访问密码
        if (!TextUtils.isEmpty(sdkInfo.getPassword())) {
            playvideoInfo.password = sdkInfo.getPassword();
        }
        // 发行渠道信息
        if (!TextUtils.isEmpty(sdkInfo.getSrc())) {
            playvideoInfo.src = sdkInfo.getSrc();
        }
        // 多声轨
        playvideoInfo.language = sdkInfo.getRequestLanguageCode();

        // 客户端ip地址
        playvideoInfo.client_ip = PlayerUtil.getIp(mContext);
        // ccode priority is player config, then the video's own value, then a fixed fallback;
        // empty strings count as absent.
        if (!TextUtils.isEmpty(mPlayerConfig.getCCode())) {
            playvideoInfo.ccode = mPlayerConfig.getCCode();
        } else if (!TextUtils.isEmpty(sdkInfo.getCCode())) {
            playvideoInfo.ccode = sdkInfo.getCCode();
        } else {
            playvideoInfo.ccode = "01010101";
        }

        // Stage 0 leaves show_videoseq unset; stage 3, for example, sends "3".
        if (sdkInfo.getVideoStage() != 0) {
            playvideoInfo.show_videoseq = String.valueOf(sdkInfo.getVideoStage());
        }
        // utid
        playvideoInfo.utid = UTDevice.getUtdid(mContext);
        // 客户端时间
        playvideoInfo.client_ts = String.valueOf(System.currentTimeMillis() / 1000);

        // 端类型 mobile|pad|pc|ios
        playvideoInfo.point = "1";

        playvideoInfo.audiolang = "1";

        if (mSupportSubtitle) {
            playvideoInfo.media_type = "standard,audio,subtitle";
        } else {
            playvideoInfo.media_type = "standard,audio";
        }

        // 是否开启h265
        boolean isNotRequest265 = sdkInfo.isNotRequest265();
        Logger.d(LogTag.TAG_PLAYER, "createPlayVideoInfo --> isNotRequest265 :" + isNotRequest265);
        // "1" only when the video does not forbid H.265 and the player config enables it; if
        // either fails, "0" is sent.
        playvideoInfo.h265 = (!isNotRequest265 && mPlayerConfig.isUseH265()) ? "1" : "0";

        // 网络类型
        switch (PlayerUtil.getNetType(mContext)) {
            // Net type 1 sends 1000, types 2 to 4 share 4000, and any other value falls through to
            // 9999.
            case 1:
                playvideoInfo.network = "1000";
                break;
            case 2:
            case 3:
            case 4:
                playvideoInfo.network = "4000";
                break;
            default:
                playvideoInfo.network = "9999";
                break;

        }
        // tq is 1 for every preload type other than normal_load; a null preloadType also gives 1,
        // because equalsIgnoreCase(null) is false.
        playvideoInfo.tq = "0";
        // 检查如果是normal_load则为0，其它一律为1
        if (!"normal_load".equalsIgnoreCase(preloadType)) {
            playvideoInfo.tq = "1";
        }

        playvideoInfo.brand = Build.BRAND;
        playvideoInfo.os_ver = mPlayerConfig.getOsVersion();
        playvideoInfo.app_ver = mPlayerConfig.getAppVersion();
        playvideoInfo.mac = mPlayerConfig.getMacAddress();
        // Tokens are read from dynamic properties on each request, so they carry the values
        // current at request time, unlike the cookie.
        playvideoInfo.yktk = mPlayerConfig.getDynamicProperties().call("yktk");
        // 播放请求时把stoken和ptoken加在ups请求里
        playvideoInfo.stoken = mPlayerConfig.getDynamicProperties().call("stoken");
        playvideoInfo.ptoken = mPlayerConfig.getDynamicProperties().call("ptoken");
        // Any exception from the key lookup, encryption or encoding is only logged; the request is
        // still built, with encryptR_client and key_index left unset if the failure happens before
        // they are assigned.
        try {
            // 在播放请求前从安全保镖接口获取加密R1，将encryptR_client和key_index参数传给ups服务端
            Logger.d(DrmManager.TAG, "播放请求前从安全保镖接口获取加密R1，将encryptR_client和key_index参数传给ups服务端");
            String keyIndex = DrmManager.getKeyIndex(mContext);
            String encryptR_client = DrmManager.generateEncryptRClient(mContext, keyIndex, "");
            // The encrypted value is URL-encoded before sending, while key_index is sent as
            // returned.
            playvideoInfo.encryptR_client = PlayerUtil.urlEncoder(encryptR_client);
            playvideoInfo.key_index = keyIndex;
            Logger.d(DrmManager.TAG, "staticSafeEncrypt:" + encryptR_client);
            Logger.d(DrmManager.TAG, "encryptR_client:" + playvideoInfo.encryptR_client);
            Logger.d(DrmManager.TAG, "key_index:" + playvideoInfo.key_index);

        } catch (Exception e) {
            Logger.e("OnlineVideoRequest", e);
        }
        playvideoInfo.drm_type = String.valueOf(sdkInfo.getDrmType());

        // The remote switch is read on every request and defaults to 0, so d_type is sent only
        // when the config explicitly returns 1.
        String isdolbyOpen = OrangeConfigProxy.getInstance().getConfig("network_retry_config", "dolby_switch", "0");
        if("1".equals(isdolbyOpen)) {
            playvideoInfo.d_type = MediaMap.getDolbyStreamType();
        }
        return playvideoInfo;
    }
}
