/*
 * Wraps the player SDK in a view. setVideoParams builds the play request from a bundle.
 * setConfigParams builds the configuration, creates a fresh player and registers the event
 * forwarder and interceptors on it. start adds a new texture view and plays the request. Control
 * calls made before setConfigParams creates a player, or after release, do nothing. The listener
 * fields are package-private so PlayerEventForwarder can read them at each SDK event. Scaling mode
 * and video size go through the YoukuContainerView inflated from the layout.
 */
package com.alipay.mobile.beehive.video.base.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.beehive.video.h5.YoukuUTProxy;
import com.alipay.mobile.beehive.video.utils.LogUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.ut.device.UTDevice;
import com.youku.playerservice.BasePlayerImpl;
import com.youku.playerservice.PlayVideoInfo;
import com.youku.playerservice.Player;
import com.youku.playerservice.PlayerConfig;
import com.youku.playerservice.statistics.PlayerTrack;
import com.youku.playerservice.statistics.proxy.UtProxy;
import com.youku.playerservice.util.PlayerUtil;
import com.youku.playerservice.util.concurrent.Callable;

/**
 * @ClassName: YoukuVideoPlayView
 * @Description: 对Youku播放器的封装
 */
public class YoukuVideoPlayView extends FrameLayout {
    private static final String TAG = "YoukuVideoPlayView";

    private Context mContext;

    private PlayVideoInfo mVideoInfo;
    private PlayerConfig mPlayerConfig;
    private PlayerTrack mPlayerTrack;
    /**
     * Null until setConfigParams runs and again after release; each public control method checks
     * it first.
     */
    Player mPlayer;
    YoukuContainerView viewContainer;

    private String mCCode;
    /**
     * Static, so every instance of this view shares the tokens, and the latest setVideoParams call
     * on any instance sets them.
     */
    static String mPToken;
    static String mSToken;
    /**
     * When positive, reported to the prepared listener in place of the player's duration.
     */
    long mTrialDuration = 0;

    YoukuVideoPlayView.OnCompletionListener mCompletionListener;
    YoukuVideoPlayView.OnPreparedListener mPreparedListener;
    YoukuVideoPlayView.OnVideoSizeChangedListener mVideoSizeChangedListener;
    YoukuVideoPlayView.OnInfoListener mInfoListener;
    YoukuVideoPlayView.OnPlayErrorListener mPlayErrorListener;
    YoukuVideoPlayView.OnSeekCompleteListener mSeedCompleteListener;
    YoukuVideoPlayView.OnProgressUpdateListener mProgressUpdateListener;

    public YoukuVideoPlayView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public YoukuVideoPlayView(@NonNull Context context,
                              @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public YoukuVideoPlayView(@NonNull Context context,
                              @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 设置视频信息
     *
     * @param dataBundle bundle中包含的数据
     *                   videoId：视频ID，默认值为:"XMjY3MTQ2MDE0OA=="
     *                   showId：视频showId，默认值为空字符串 ""
     *                   ptoken：ptoken，默认值为空字符串 ""
     *                   stoken：stoken，默认值为空字符串 ""
     *                   ccode：ccode，默认值为空字符串 ""
     *                   isHttp：视频源是否是网络视频源，默认值为:false
     *                   httpUrl：网络视频源的地址，默认值为空字符串 ""
     *                   当isHttp为true且httpUrl不为空时，直接使用httpUrl播放，否则使用videoId/showId播放。
     */
    public void setVideoParams(Bundle dataBundle) {
        // 只记录key，避免token写入日志
        LogUtils.d(TAG, "setVideoParams, bundleKeys=" + (dataBundle != null ? dataBundle.keySet() : null));

        // Each call builds a fresh request, so a start point set by an earlier start(long) does
        // not carry over.
        mVideoInfo = new PlayVideoInfo();

        // 视频ID，默认值为:XMjY3MTQ2MDE0OA==
        String videoId = dataBundle.getString("videoId", "XMjY3MTQ2MDE0OA==");
        mVideoInfo.setVid(videoId);

        // showId，默认值为:空
        String showId = dataBundle.getString("showId", "");
        // An empty showId is left unset rather than passed on as an empty string.
        if (!TextUtils.isEmpty(showId)) {
            mVideoInfo.setShowId(showId);
        }

        mPToken = dataBundle.getString("ptoken", "");
        mSToken = dataBundle.getString("stoken", "");
        // setConfigParams passes the ccode to UtProxy and to the player config, so this call must
        // come first for the ccode to reach them.
        mCCode = dataBundle.getString("ccode", "");
        mTrialDuration = 0;
        LogUtils.d(TAG, "setVideoParams, mCCode=" +mCCode);

        // 支持网络视频源，默认值为:false
        boolean isHttp = dataBundle.getBoolean("isHttp", false);
        String httpUrl = dataBundle.getString("httpUrl", "");
        // Direct URL playback needs both the flag and a non-empty URL; otherwise the request plays
        // by the videoId set above.
        if (isHttp && !TextUtils.isEmpty(httpUrl)) {
            LogUtils.d(TAG, "setVideoParams, isHttp=" + isHttp + ", url=" + httpUrl);
            // 4: 直接播放网络地址
            mVideoInfo.setPlayType(4);
            mVideoInfo.setPlayDirectly(true);
            mVideoInfo.setUrl(httpUrl);
        }
    }

    /**
     * 设置播放器相关参数
     *
     * @param dataBundle bundle中包含的数据
     *                   needInfo：播放时是否传递设备信息(utdid/clientIp)，默认值为：false
     */
    public void setConfigParams(Bundle dataBundle) {
        LogUtils.d(TAG, "setConfigParams, bundle=" + dataBundle);

        String versionName = getVersionName();

        // 设置UA，格式为"AlipayPlayerSdk;Version;Android;OS Version;Phone Model"
        // 其中Version为宿主应用的版本号，Phone Model为手机型号。
        String ua = "AlipayPlayerSdk;";
        // If the version lookup fails the version is empty, giving "AlipayPlayerSdk;;Android;"
        // followed by the OS release and model.
        ua = ua + versionName;
        ua = ua + ";Android;";
        ua = ua + android.os.Build.VERSION.RELEASE + ";";
        ua = ua + android.os.Build.MODEL;
        LogUtils.d(TAG, "setConfigParams, ua=" + ua);

        // needInfo为true时上报utdid/clientIp，否则为空
        String appId = "YOUKU_APP_ID_PLACEHOLDER";
        String appVersion = versionName;
        String utdid = "";
        String clientIp = "";
        // Device id and client IP stay empty unless needInfo is true; a failed id lookup is logged
        // and leaves the id empty, while the IP is still fetched.
        boolean needInfo = dataBundle.getBoolean("needInfo", false);
        if (needInfo) {
            try {
                utdid = UTDevice.getUtdid(mContext);
            } catch (Exception e) {
                LogUtils.e(TAG, e);
            }

            clientIp = PlayerUtil.getIp(mContext);
        }
        LogUtils.d(TAG, "setConfigParams, appId=" + appId + ", appVersion=" + appVersion + ", utdid=" + utdid + ", clientIp=" + clientIp);
        // Initialised on every call with the current ccode, app version and device details.
        UtProxy.getInstance().init(mCCode, appId, appVersion, clientIp, utdid, new YoukuUTProxy());

        mPlayerConfig = new PlayerConfig().setCCode(mCCode)
                .setVerName("1.0.0")
                .setUserAgent(ua)
                .setOsVersion(versionName)
                .setUpsDomainHost(System.getProperty("ups.host", "https://ups.youku.com"))
                .setUpsReqHost("ups.youku.com")
                .setDynamicProperties(getUserInfoCallable());

        // The old player is released and destroyed before it is replaced, so repeated calls do not
        // leave two players; the forwarder and interceptors registered on it go with it.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer.destroy();
            mPlayer = null;
        }

        /**
         * 创建Player
         */
        mPlayer = new BasePlayerImpl(mContext, mPlayerConfig);

        // A tracker is created only when the context is an Activity.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            mPlayerTrack = new PlayerTrack(activity, mPlayer);
            mPlayerTrack.getPlayer();
        }

        // Registered on each new player, so its events reach this view's current listeners.
        mPlayer.addPlayEventListener(new PlayerEventForwarder(this));

        mPlayer.addPendingStartInterceptor(new PendingStartInterceptor(this));

        mPlayer.addStartLoadingInterceptor(new StartLoadingInterceptor(this));

        mPlayer.addStartInterceptor(new StartInterceptor(this));
    }

    /**
     * 裁剪，防止黑边
     */
    public void setCenterCropped() {
        viewContainer.setCenterCropped();
    }

    /**
     * 不裁剪，显示全部
     */
    public void setAutoFitCenter() {
        viewContainer.setAutoFitCenter();
    }

    /**
     * 设置播放速度
     *
     * @param playScale 播放速度，支持倍速播放
     */
    public void setPlaySpeed(float playScale) {
        if (mPlayer != null) {
            mPlayer.setPlaySpeed(playScale);
        }
    }

    public void start() {
        if (mPlayer != null) {
            LogUtils.d(TAG, "start");
            // Each start replaces the texture view, so the new child starts at scale 1 and the
            // container recomputes fill-mode scaling at its next layout.
            TextureView textureView = viewContainer.createTextureView();
            mPlayer.setSurfaceTextureListener(textureView);
            mPlayer.playVideo(mVideoInfo);

        }
    }

    public void start(long startTime) {
        if (mPlayer != null) {
            LogUtils.d(TAG, "start from " + startTime + " ms");
            // The millisecond start point is narrowed to int; values above Integer.MAX_VALUE,
            // about 24.8 days, wrap around.
            mVideoInfo.setPoint((int) startTime);
            TextureView textureView = viewContainer.createTextureView();
            mPlayer.setSurfaceTextureListener(textureView);
            mPlayer.playVideo(mVideoInfo);
        }
    }

    public void pause() {
        if (mPlayer != null) {
            LogUtils.d(TAG, "pause");
            mPlayer.pause();
        }
    }

    public void resume() {
        if (mPlayer != null) {
            LogUtils.d(TAG, "resume");
            // Resumes through the player's start rather than playVideo, so the current video
            // continues instead of reloading.
            mPlayer.start();
        }
    }

    public void stop() {
        if (mPlayer != null) {
            LogUtils.d(TAG, "stop");
            mPlayer.stop();
        }
    }

    public void release() {
        if (mPlayer != null) {
            LogUtils.d(TAG, "release");
            mPlayer.release();
            mPlayer.destroy();
            mPlayer = null;
        }
    }

    /**
     * Lets a caller send the buffering-start signal itself, with the same code the forwarder sends
     * when loading starts.
     */
    public void postBufferingStart() {
        LogUtils.w(TAG, "postBufferingStart, send MEDIA_INFO_BUFFERING_START");
        if (mInfoListener != null) {
            mInfoListener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, "", null);
        }
    }

    public boolean isPlaying() {
        return (mPlayer != null) ? mPlayer.isPlaying() : false;
    }

    public void seekTo(long progress) {
        if (mPlayer != null) {
            LogUtils.d(TAG, "seekTo " + progress + " ms");
            // Milliseconds are narrowed to int, as in start(long).
            mPlayer.seekTo((int) progress);
        }
    }

    public void setMute(boolean mute) {
        if (mPlayer != null) {
            LogUtils.d(TAG, "setMute, isMute=" + mute);
            if (mute) {
                // enableVoice takes 0 to mute and 1 to restore sound.
                mPlayer.enableVoice(0);
            } else {
                mPlayer.enableVoice(1);
            }
        }
    }

    public void setVideoRotation(int rotation) {
        if (mPlayer != null) {
            LogUtils.d(TAG, "setVideoRotation, rot=" + rotation);
            mPlayer.setVideoOrientation(rotation);
        }
    }

    public void setLooping(boolean loop) {
        if (mPlayer != null) {
            LogUtils.d(TAG, "setLooping, isLooping=" + loop);
        }
    }

    /**
     * Returns 0 when no player exists; getDuration does the same.
     */
    public long getCurrentPosition() {
        if (mPlayer != null) {
            return mPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public long getDuration() {
        if (mPlayer != null) {
            return mPlayer.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * Gives the player config a new TokenCallable for its dynamic properties on each call.
     */
    public static Callable<String> getUserInfoCallable() {
        return new TokenCallable();
    }

    public void setOnErrorListener(YoukuVideoPlayView.OnPlayErrorListener listener) {
        mPlayErrorListener = listener;
    }

    public void setOnPreparedListener(YoukuVideoPlayView.OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setOnCompletionListener(YoukuVideoPlayView.OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(YoukuVideoPlayView.OnSeekCompleteListener listener) {
        mSeedCompleteListener = listener;
    }

    public void setOnInfoListener(YoukuVideoPlayView.OnInfoListener listener) {
        mInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(YoukuVideoPlayView.OnVideoSizeChangedListener listener) {
        mVideoSizeChangedListener = listener;
    }

    public void setOnProgressUpateListener(YoukuVideoPlayView.OnProgressUpdateListener listener) {
        mProgressUpdateListener = listener;
    }

    /**
     * Inflates the layout into this view and takes the container from it; every constructor runs
     * this before any scaling or start call can use viewContainer.
     */
    private void initViews(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_youku_player_view, this);
        viewContainer = view.findViewById(R.id.fl_container);
    }

    /**
     * Reads the host application's version name; any failure prints the stack trace and returns an
     * empty string.
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            Application context = LauncherApplicationAgent.getInstance().getApplicationContext();
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(int buffer, Bundle extra);
    }

    public interface OnCompletionListener {
        void onCompletion(Bundle extra);
    }

    public interface OnInfoListener {
        /**
         * 播放状态信息回调，如缓冲开始(701)/缓冲结束(702)
         *
         * @param extra 扩展信息，可能为null
         */
        boolean onInfo(int what , String message, Bundle extra);
    }

    public interface OnPlayErrorListener {
        /**
         * @param code    错误码
         * @param message 错误描述
         * @param extra   扩展信息，可能为null
         */
        void onError(int code, String message, Bundle extra);
    }

    public interface OnPreparedListener {
        void onPrepared(Bundle extra);
    }

    public interface OnProgressUpdateListener {
        /**
         * 播放进度回调
         *
         * @param currentPosition ：当前的播放进度
         */
        void onProgressUpdate(long currentPosition);

    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(Bundle extra);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height, Bundle extra);
    }
}
