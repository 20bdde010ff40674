/*
 * Fetches video info through an OnlineVideoRequest built from this object's context, player config
 * and time tracker, passing the caller's callback to the request's listener. onCallbackSuccess and
 * onCallbackFailed forward to that callback only while cancel has not been called. Each request
 * call resets the done flag, and for cached videos a second runnable with the same info and
 * callback is posted on the handler after CACHE_URL_TIMEOUT milliseconds. The nested Factory
 * builds a new instance per call, sharing its context, config and tracker.
 */
package com.youku.playerservice;

import android.content.Context;
import android.os.Handler;

import com.youku.player.util.Logger;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.data.request.OnlineVideoRequest;
import com.youku.playerservice.error.VideoRequestError;
import com.youku.playerservice.statistics.PlayTimeTrack;
import com.youku.playerservice.util.UpsSwitch;

import java.util.Map;

/**
 * UPS 方式获取视频信息
 */
public class UpsVideoInfoRequest implements VideoInfoRequest {
    private static final int CACHE_URL_TIMEOUT = 2000;
    private static final String TAG = "UpsVideoInfoRequest";

    private PlayerConfig mPlayerConfig;
    private Context mContext;
    boolean mRequestDone = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * that thread needs a looper.
     */
    private Handler mHandler = new Handler();
    PlayVideoInfo mPlayVideoInfo;
    private PlayTimeTrack mPlayTimeTrack;
    /**
     * Only cancel sets this and nothing clears it, so a cancelled instance stays cancelled for any
     * later request call.
     */
    private boolean canceled;
    private boolean mSupportSubtitle=false;

    public UpsVideoInfoRequest(Context context, PlayerConfig config, PlayTimeTrack track) {
        this.mContext = context;
        this.mPlayTimeTrack = track;
        this.mPlayerConfig = config;
    }

	@Override
	public void setSupportSubtitle(boolean supportSubtitile) {
		this.mSupportSubtitle = supportSubtitile;
	}

    protected boolean isCanceled() {
        return canceled;
    }

    @Override
    public void request(final PlayVideoInfo playVideoInfo, final VideoInfoRequest.Callback callback) {
        mPlayVideoInfo = playVideoInfo;

        final OnlineVideoRequest playRequest = new OnlineVideoRequest(mContext, mPlayerConfig, mPlayTimeTrack);
		playRequest.setSupportSubtitle(mSupportSubtitle);

        SdkVideoInfo videoInfo = new SdkVideoInfo(playVideoInfo);
        // A null context skips the v2 switch, leaving the info on its default interface version.
        if (mContext != null && UpsSwitch.isUseUpsV2(mContext)) {
            Logger.d(TAG, "use ups v2");
            videoInfo.setUpsInterfaceVersion(2);
            videoInfo.setUpsV2Compressed(UpsSwitch.isUpsV2Compress(mContext));
        }

		videoInfo.setUseQxd(false);
        mRequestDone = false;

        final Map<String, String> adMap = playVideoInfo.adMap;
        // The ad map is passed on only when the play allows ads; with noAdv true the request
        // carries no ad map.
        if (!playVideoInfo.noAdv) {
            playRequest.setAdMap(adMap);
        }

        /*
		 * invoke REST VideoInfo request
		 */
        playRequest.requestVideo(videoInfo, "normal_load", new VideoInfoRequestListener(this, playVideoInfo, callback));

        // The posted runnable gets the same info and callback as the network listener, 2000 ms
        // later, and cancel does not remove it from the handler.
        if (playVideoInfo.isCache()) {
            // 缓存视频，2秒后处理请求超时
            mHandler.postDelayed(new CacheCallbackRunnable(this, playVideoInfo, callback), CACHE_URL_TIMEOUT);
        }
    }

    @Override
    public PlayVideoInfo getPlayVideoInfo() {
        return mPlayVideoInfo;
    }

    @Override
    public void cancel() {
        this.canceled = true;
    }

    public void onCallbackSuccess(SdkVideoInfo videoInfo, PlayVideoInfo playVideoInfo, VideoInfoRequest.Callback callback) {
        if (!isCanceled()) {
            callback.onSuccess(videoInfo);
        }
    }

    protected void onCallbackFailed(VideoRequestError error, PlayVideoInfo playVideoInfo, VideoInfoRequest.Callback callback) {
        Logger.e(TAG, "OnlineVideoRequest 播放信息获取失败");
        // The failure is still logged when cancelled; only the callback is skipped.
        if (isCanceled()) {
            Logger.d(TAG, "playRequest isCanceled, return ");
            return;
        }

        callback.onFailure(error);
    }

    /**
     * UpsVideoInfoRequest的Factory
     */
    public static final class Factory implements VideoInfoRequest.Factory {
        private PlayerConfig mPlayerConfig;
        private Context mContext;
        private PlayTimeTrack mPlayTimeTrack;

        public Factory(Context context, PlayerConfig config, PlayTimeTrack track) {
            mContext = context;
            mPlayTimeTrack = track;
            mPlayerConfig = config;
        }

        @Override
        public final VideoInfoRequest createVideoInfoRequest(PlayVideoInfo playVideoInfo) {
            return new UpsVideoInfoRequest(mContext, mPlayerConfig, mPlayTimeTrack);
        }
    }
}
