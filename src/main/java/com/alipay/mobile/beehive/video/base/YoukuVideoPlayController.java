/*
 * Drives a YoukuVideoPlayView on behalf of BasePlayerProxy. setVideoConfigure must run first,
 * while mState is not 1, 2 or 3: it copies display options to the view, registers this object for
 * every view event, and builds the config and video parameter Bundles the view plays from. The
 * play, pause, seek, stop and release calls then forward to the view and afterwards to the base
 * class, so the shared mState follows. View events return through the on* methods, which update
 * mState or the private mMinorState and are passed on to mPlayerListener when one is set.
 */
package com.alipay.mobile.beehive.video.base;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.mobile.beehive.video.base.view.YoukuVideoPlayView;
import com.alipay.mobile.beehive.video.utils.LogUtils;

/**
 *优酷播放控制器，负责控制播放器播放优酷视频
 */
public class YoukuVideoPlayController extends BasePlayerProxy implements
    YoukuVideoPlayView.OnPreparedListener, YoukuVideoPlayView.OnProgressUpdateListener,
    YoukuVideoPlayView.OnCompletionListener, YoukuVideoPlayView.OnPlayErrorListener,
    YoukuVideoPlayView.OnInfoListener, YoukuVideoPlayView.OnSeekCompleteListener,
    YoukuVideoPlayView.OnVideoSizeChangedListener {

    private static final String TAG = "YoukuVideoPlayController";
    private YoukuVideoPlayView mVideoView;
    /**
     * Buffering sub-state kept apart from mState: onInfo sets 10 on buffering start and 11 when
     * buffering ends. volatile makes a write from onInfo visible to isBuffering callers on other
     * threads.
     */
    private volatile int mMinorState; // used only internal

    public YoukuVideoPlayController(YoukuVideoPlayView videoView) {
        // A null view is rejected at once because every other method dereferences mVideoView
        // without a check.
        if (videoView == null) {
            throw new RuntimeException(
                "SightVideoPlayController Constructor, videoView is null");
        }
        this.mVideoView = videoView;
    }

    @Override
    public void setVideoConfigure(VideoConfig configure) {
        // A null config is ignored and leaves the previous mConfigure and view settings untouched.
        if (configure == null) {
            return;
        }
        // Reconfiguring is refused in states 1, 2 and 3 until the player is stopped; nothing is
        // changed and no listener is told.
        if (mState == 2
            || mState == 3
            || mState == 1) {
            LogUtils.e(
                TAG,
                "setVideoConfigure, player state is "
                    + mState
                    + ", please stop player and setVideoConfigure");
            return;
        }
        mConfigure = configure;
        mVideoView.setKeepScreenOn(mConfigure.keepScreenOn);//控制屏幕是否常亮
        mVideoView.setLooping(mConfigure.isLooping);//控制是否循环播放
        // Registration happens on every accepted configure call and routes view events back to the
        // on* methods of this class.
        mVideoView.setOnPreparedListener(this); //视频资源准备完成
        mVideoView.setOnCompletionListener(this);//视频播放完成
        mVideoView.setOnErrorListener(this);//视频播放错误
        mVideoView.setOnProgressUpateListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnSeekCompleteListener(this);
        mVideoView.setOnVideoSizeChangedListener(this);

        mVideoView.setVideoRotation(mConfigure.videoRotation);
        // needFullScreen selects center-crop scaling; otherwise the video is fitted inside the
        // view.
        if(mConfigure.needFullScreen){
            mVideoView.setCenterCropped();
        }else{
            mVideoView.setAutoFitCenter();
        }
        // The mute flag is only stored here; onPrepared applies it to the view.
        mIsMute = mConfigure.isMuteWhenPlaying;

        // Without a videoId, the view is hidden for the transparent effect, state becomes -1 and
        // the listener gets error -1. mConfigure is already replaced, but no params reach the view
        // and super.setVideoConfigure is skipped.
        if (TextUtils.isEmpty(mConfigure.videoId)) {
            LogUtils.e(TAG, "setConfigure, has not set VideoParams or videoId");
            if (mConfigure.videoEffect == VideoConfig.EFFECT_TRANSPARENT) {
                mVideoView.setVisibility(View.GONE);
            }
            setState(-1);
            if (mPlayerListener != null) {
                mPlayerListener.onError(-1,
                    "Invalid videoId", null);
            }
            return;
        }

        String videoId = mConfigure.videoId;
        LogUtils.d(TAG, "videoId = "+videoId);
        // request config bundle
        Bundle configParam = new Bundle();
        // configParam carries the app identity; the extraInfo block below may also add needInfo.
        configParam.putString("appId", mAppId);
        configParam.putString("appVersion",
            mAppVersion);

        // request video info  bundle
        Bundle videoParam = new Bundle();
        videoParam.putString("videoId", videoId);
        // 按appId选择ccode
        if ("YOUR_APP_ID".equals(mAppId)) {
            // The ccode value depends only on whether mAppId equals the compared constant.
            videoParam.putString("ccode", "01010113");
        } else {
            videoParam.putString("ccode", "01010112");
        }

        // http地址以固定videoId加httpUrl的方式传递
        if(videoId.startsWith("http")){
            // A videoId beginning with "http" (a case-sensitive check that also covers https) is
            // sent as a URL. The videoId key is overwritten with a fixed id, isHttp is set, and
            // the original string goes in httpUrl.
            videoParam.putString("videoId", "XMTMyMDg3MjAyNA");
            videoParam.putBoolean("isHttp", true);
            videoParam.putString("httpUrl", videoId);
        }


        // extraInfo is optional JSON. For example, {"ptoken":"a","srcType":1} adds ptoken "a" and
        // sends the videoId again as showId. isAuthrorized adds needInfo only for the matching
        // mAppId.
        if (!TextUtils.isEmpty(mConfigure.extraInfo)) {
            try {
                JSONObject jsonObject = JSON.parseObject(mConfigure.extraInfo);
                String ptoken = jsonObject.getString("ptoken");
                String stoken = jsonObject.getString("stoken");
                // fastjson's getIntValue and getBooleanValue give 0 and false for missing keys, so
                // absent fields add nothing.
                int srcType = jsonObject.getIntValue("srcType");
                if(!TextUtils.isEmpty(ptoken)) {
                    videoParam.putString("ptoken", ptoken);
                }
                if(!TextUtils.isEmpty(stoken)) {
                    videoParam.putString("stoken", stoken);
                }
                if(1 == srcType) {
                    videoParam.putString("showId", videoId);
                }
                boolean isAuthrorized = jsonObject.getBooleanValue("isAuthrorized");
                if (isAuthrorized && "YOUR_APP_ID".equals(mAppId)) {
                    configParam.putBoolean("needInfo", true);
                }
            } catch (Exception e) {
                // Malformed JSON is only logged. The bundles keep whatever was added before the
                // failure, and configuration continues.
                LogUtils.e(TAG, e);
            }
        }
        mVideoView.setVideoParams(videoParam);
        mVideoView.setConfigParams(configParam);

        // A thumbnail is requested only when it is enabled and a businessId is set. The video view
        // is passed as the target argument, with a logging-only callback.
        if (mConfigure.needThumbnail && !TextUtils.isEmpty(mConfigure.videoId)
                && !TextUtils.isEmpty(mConfigure.businessId)) {
            APImageDownLoadCallback placeholderLoadCallback = new YoukuThumbCallback(this);
            getVideoService().loadVideoThumb(mConfigure.videoId, mVideoView, null,
                    placeholderLoadCallback, mConfigure.businessId);
        }
        super.setVideoConfigure(configure);
    }

    /**
     * 已暂停时恢复播放，否则开始播放；正在播放时不做处理
     */
    @Override
    public void startPlay() {
        LogUtils.d(TAG, "startPlay");
        // In state 2 the call returns at once, so a second start has no effect.
        if (mState == 2) {
            return;
        }

        // State 3 goes through resume. Any other state, including -1 and 4, calls start and then
        // asks the view to post a buffering start.
        if (mState == 3) {
            LogUtils.d(TAG, "startPlay, call resume");
            mVideoView.resume();
            super.startPlay();
        } else {
            LogUtils.d(TAG, "startPlay, call start");
            mVideoView.start();
            super.startPlay();
            mVideoView.postBufferingStart();
        }
    }

    /**
     * 已暂停时恢复播放，否则从指定时刻开始播放；正在播放时不做处理
     */
    @Override
    public void startPlay(int msec) {
        // In state 3 the msec argument is ignored and playback resumes where it stopped. For
        // example, paused at 5000 ms, startPlay(0) continues from 5000; only a fresh start honours
        // msec.
        LogUtils.d(TAG, "startPlay from " + msec + " ms");
        if (mState == 2) {
            return;
        }

        if (mState == 3) {
            LogUtils.d(TAG, "startPlay from " + msec + " ms, call resume");
            mVideoView.resume();
            super.startPlay();
        } else {
            LogUtils.d(TAG, "startPlay from " + msec + " ms, call start(ms)");
            mVideoView.start(msec);
            super.startPlay();
            mVideoView.postBufferingStart();
        }
    }

    @Override
    public void resumePlay() {
        LogUtils.d(TAG, "resumePlay");
        // Unlike startPlay, resume is sent in every state except 2, even if the view was never
        // started.
        if (mState == 2) {
            return;
        }

        mVideoView.resume();
        super.resumePlay();
    }

    @Override
    public void pausePlay() {
        LogUtils.d(TAG, "pausePlay");
        // A repeated pause is only logged; the view and the base class still receive the call.
        if (mState == 3) {
            LogUtils.d(TAG, "pausePlay, has already called pause, call pause again!");
        }
        mVideoView.pause();
        super.pausePlay();
    }

    @Override
    public void seekTo(long millisecond) {
        LogUtils.d(TAG, "seekTo, " + millisecond);
        super.seekTo(millisecond);
        mVideoView.seekTo(millisecond);
    }

    /**
     * 播放器停止播放
     */
    @Override
    public void stopPlay() {
        LogUtils.d(TAG, "stopPlay");
        // The view is stopped before the base class records the change.
        mVideoView.stop();
        super.stopPlay();
    }

    /**
     * 释放播放器实例并移除监听
     */
    @Override
    public void releasePlayer() {
        LogUtils.d(TAG, "releasePlayer");
        // After this, events from the view no longer reach the listeners cleared below;
        // setVideoConfigure has to run again to register them.
        mVideoView.release();
        mVideoView.setOnPreparedListener(null);
        mVideoView.setOnCompletionListener(null);
        mVideoView.setOnErrorListener(null);
        mVideoView.setOnProgressUpateListener(null);
        mVideoView.setOnInfoListener(null);
        mVideoView.setOnSeekCompleteListener(null);
        super.releasePlayer();
    }

    /**
     * 设置播放速率，范围限制在[0.5 2]
     */
    @Override
    public void setPlayRate(float rate) {
        // Out-of-range rates are clamped, not rejected: 0.25 becomes 0.5 and 3 becomes 2. The rate
        // is not stored on this object.
        if (rate < 0.5f) {
            rate = 0.5f;
        } else if (rate > 2f) {
            rate = 2f;
        }

        mVideoView.setPlaySpeed(rate);
    }

    /**
     * 设置视频播放器是否静音
     */
    @Override
    public void setMute(boolean isMute) {
        // The stored flag means a later onPrepared reapplies the same mute choice.
        mIsMute = isMute;
        mVideoView.setMute(mIsMute);
    }

    /**
     * 加载缩略图，videoId为空时使用配置中的videoId
     */
    @Override
    public void loadVideoThumb(String videoId) {
        LogUtils.d(TAG, "loadVideoThumb, videoId=" + videoId);
        String tempId ;
        // An empty or null id falls back to the configured videoId. mConfigure must already be
        // set, because it is also read for businessId below.
        if (TextUtils.isEmpty(videoId)) {
            tempId =  mConfigure.videoId;
        } else {
            tempId =videoId ;
        }

        APImageDownLoadCallback placeholderLoadCallback = new YoukuThumbLoadCallback(this);
        getVideoService().loadVideoThumb(tempId, mVideoView, null,
                placeholderLoadCallback, mConfigure.businessId);
    }

    /**
     * 视频是否处在在缓冲状态
     */
    @Override
    public boolean isBuffering() {
        // Only a buffering-start event yields 10. Buffering end or rendering start set 11, and the
        // initial 0 also reads as not buffering.
        return mMinorState == 10;
    }

    /**
     * 视频是否已经缓存或者在本地
     */
    @Override
    public boolean isVideoInLocal(String videoId) {
        boolean isInLocal = getVideoService().isVideoAvailable(videoId);
        LogUtils.d(TAG, "isVideoInLoacl, videoId=" + videoId + ", isInLocal=" + isInLocal);
        return isInLocal;
    }

    /**
     * 获取当前视频的播放位置
     */
    @Override
    public long getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    /**
     * 获取视频总时长
     */
    @Override
    public long getDuration() {
        return mVideoView.getDuration();
    }

    /**
     * 设置Touch事件
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // A null listener is ignored instead of clearing the one already set; the same holds for
        // the click listener below.
        if (l != null) {
            mVideoView.setOnTouchListener(l);
        }
    }

    /**
     * 设置点击事件
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        if (l != null) {
            mVideoView.setOnClickListener(l);
        }
    }

    /**
     * 判断当前视频是否已经缓存过或者本身就本地视频
     */
    @Override
    public boolean isCurrentVideoCachedOrLocal() {
        return isVideoInLocal(mConfigure.videoId);
    }

    @Override
    public void onCompletion(Bundle extra) {
        LogUtils.d(TAG, "onCompletion");
        // State 4 is recorded before the listener is called, so the listener already sees the new
        // state.
        setState(4);
        if (mPlayerListener != null) {
            mPlayerListener.onCompletion(extra);
        }
    }

    @Override
    public boolean onInfo(int what, String msg, Bundle extra) {
        LogUtils.d(TAG, "onInfo: event = " + what);
        // Buffering start and end arrive as MediaPlayer info codes and toggle mMinorState between
        // 10 and 11.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            LogUtils.d(TAG, "onInfo, MEDIA_INFO_BUFFERING_START");
            mMinorState = 10;
            if (mPlayerListener != null) {
                mPlayerListener.onBufferingStart();
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            LogUtils.d(TAG, "onInfo, MEDIA_INFO_BUFFERING_END");
            mMinorState = 11;
            if (mPlayerListener != null) {
                mPlayerListener.onBufferingComplete(extra);
            }
        } else if(what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            LogUtils.d(TAG, "onInfo, MEDIA_INFO_VIDEO_RENDERING_START");
            // Rendering start closes buffering only if it is still open. In that case listeners
            // get onBufferingComplete with a null extra instead of the event's bundle.
            if (mMinorState == 10) {
                // 开始渲染时若仍在缓冲，自行结束缓冲状态
                LogUtils.d(TAG, "onInfo, MEDIA_INFO_VIDEO_RENDERING_START, so send MEDIA_INFO_BUFFERING_END by myself");
                mMinorState = 11;
                if (mPlayerListener != null) {
                    mPlayerListener.onBufferingComplete(null);
                }
            }
        } else if (what == 0) {
            // Only what == 0 is forwarded to onInfo; other codes are logged and dropped, and true
            // is returned for every code.
            LogUtils.d(TAG, "onInfo, OTHER_INFORMATION");
            // 其它事件分发给上层处理
            if (mPlayerListener != null) {
                mPlayerListener.onInfo(what, msg, extra);
            }
        }
        return true;
    }

    @Override
    public void onError(int error, String msg, Bundle extra) {
        LogUtils.e(TAG, "onError, code=" + error + ", msg=" + msg);
        // State -1 is set before the listener runs, as on the missing-videoId path in
        // setVideoConfigure.
        setState(-1);
        if (mPlayerListener != null) {
            mPlayerListener.onError(error, msg, extra);
        }
    }

    @Override
    public void onPrepared(Bundle extra) {
        LogUtils.d(TAG, "onPrepared, mIsMute=" + mIsMute);
        // The mute choice from setVideoConfigure or an earlier setMute takes effect once the video
        // is prepared.
        mVideoView.setMute(mIsMute);
        if (mPlayerListener != null) {
            mPlayerListener.onPrepared(extra);
        }
    }

    @Override
    public void onProgressUpdate(final long progress) {
        // Progress is forwarded without a log line, unlike the other events.
        if (mPlayerListener != null) {
            mPlayerListener.onProgressUpdate(progress);
        }
    }

    @Override
    public void onSeekComplete(Bundle extra) {
        LogUtils.d(TAG, "onSeekComplete");
        if (mPlayerListener != null) {
            mPlayerListener.onSeekComplete(extra);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, Bundle extra) {
        LogUtils.d(TAG, "onVideoSizeChanged, " + width + "x" + height);
        if (mPlayerListener != null) {
            mPlayerListener.onVideoSizeChanged(width, height, extra);
        }
    }
}
