/*
 * Wraps a SightVideoPlayView so the shared player proxy interface can drive it. setVideoConfigure
 * applies the display options and makes this object the view's listener for all seven callbacks.
 * It then hands VideoPlayParams to the view, after which startPlay, pausePlay, seekTo and the
 * other controls forward to the view and to the base class. Events from the view come back through
 * the onX methods, which update mState or the buffering flag mMinorState and pass the event on to
 * mPlayerListener when one is set. setVideoConfigure has to run before playback, because the view
 * only receives its parameters and listeners there.
 */
package com.alipay.mobile.beehive.video.base;

import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.video.data.VideoPlayParams;
import com.alipay.android.phone.mobilecommon.multimedia.widget.SightVideoPlayView;
import com.alipay.mobile.beehive.video.utils.LogUtils;

/**
 * 播放控制器，封装SightVideoPlayView的播放能力
 * 
 */
public class SightVideoPlayController extends BasePlayerProxy implements 
	SightVideoPlayView.OnCompletionListener, SightVideoPlayView.OnInfoListener, 
	SightVideoPlayView.OnPlayErrorListener, SightVideoPlayView.OnPreparedListener, 
	SightVideoPlayView.OnProgressUpdateListener, SightVideoPlayView.OnSeekCompleteListener,
	SightVideoPlayView.OnVideoSizeChangedListener {
	
	private static final String TAG = "SightVideoPlayController";
	
	private SightVideoPlayView 	mVideoView;			// SightVideoPlayView，实际的视频播放器
	
	/**
	 * 	缓冲状态：10表示缓冲中，11表示缓冲结束
	 */
	private volatile int           			mMinorState;

    /**
     * A null view fails fast with a RuntimeException, so every later method can use mVideoView
     * without a null check.
     */
    public SightVideoPlayController(SightVideoPlayView videoView) {
    	if (null == videoView) {
    		throw new RuntimeException("SightVideoPlayController Constructor, videoView is null");
    	}
    	
    	mVideoView = videoView;
    }
    
    @Override
    public void setVideoConfigure(VideoConfig configure) {
    	
    	if (null == configure) {
    		return;
    	}
    	
    	// Reconfiguring is refused while mState is 1, 2 or 3, and the previous configuration and
    	// listeners stay in place; the caller has to stop first.
    	if (mState == 2 || mState == 3 || mState == 1) {
    		LogUtils.e(TAG, "setVideoConfigure, player state is " + mState + ", please stop player and setVideoConfigure");
    		return;
    	}
    	
    	// The config is stored before the videoId check, so even a config that fails that check
    	// becomes mConfigure and is later read by loadVideoThumb and isCurrentVideoCachedOrLocal.
    	mConfigure = configure;
    	
    	/**
    	 * 设置画面缩放方式
    	 */
    	if (mConfigure.needFullScreen) {
    		// CenterCrop适用于全屏播放
    		mVideoView.setCenterCropped();
    	} else {
    		// FitCenter无论视频尺寸和显示控件的大小如何，都会把视频画面完整地放到控件中
    		mVideoView.setAutoFitCenter(true);
    	}
    	
    	mVideoView.setKeepScreenOn(mConfigure.keepScreenOn);		// 播放过程中是否屏幕保持常亮
    	mVideoView.setLooping(mConfigure.isLooping);				// 设置视频循环播放
    	
    	// 视频播放状态接口监听相关初始化
    	mVideoView.setOnPreparedListener(this);
    	mVideoView.setOnCompletionListener(this);
    	mVideoView.setOnErrorListener(this);
    	mVideoView.setOnProgressUpateListener(this);		// 视频播放进度回调
    	/**
    	 * 缓冲开始、缓冲结束及渲染开始都是在onInfo中传回
    	 */
    	mVideoView.setOnInfoListener(this);
    	mVideoView.setOnSeekCompleteListener(this);
    	mVideoView.setOnVideoSizeChangedListener(this);
    	int videoRotation = mConfigure.videoRotation;
    	mVideoView.setVideoRotation(videoRotation);
    	
    	// Only the field is set here; the view receives this mute flag later, in onPrepared.
    	mIsMute = mConfigure.isMuteWhenPlaying;
    	
    	// An empty videoId takes the else branch, which puts the player into the error state
    	// instead of calling the base setVideoConfigure.
    	if (!TextUtils.isEmpty(mConfigure.videoId)) {
    		String videoId = mConfigure.videoId;			// 必须
    		LogUtils.d(TAG,"videoId = " + videoId);
        	VideoPlayParams videoPlayParams = new VideoPlayParams();
        	videoPlayParams.mBizId = mConfigure.businessId;
        	videoPlayParams.mEnableAudio = true;
        	videoPlayParams.mVideoId = videoId;											// 必须
        	videoPlayParams.mEffect = mConfigure.videoEffect;
        	videoPlayParams.mType = VideoPlayParams.TYPE_URL;							// 必须设置为URL类型
        	if ("NBVideoPlayerComponent".equals(mConfigure.businessId)) {
        		videoPlayParams.mEnableCache = false;										// 该业务不使用缓存
        	}
        	//视频循环
        	if(mConfigure.selfLooping){
        		// With selfLooping the progress interval is set to 100, which raises how often
        		// onProgressUpdate is called.
        		videoPlayParams.mProgressInterval = 100;
        	}
        	
        	/**
        	 * 因为透明蒙版初始时会隐藏播放器，所以每次播放前都显示一下
        	 */
        	mVideoView.setVisibility(View.VISIBLE);
        	// 设置videoPlayParams
        	mVideoView.setVideoParams(videoPlayParams);
        	
        	// 加载缩略图
        	if (mConfigure.needThumbnail && !TextUtils.isEmpty(mConfigure.videoId) && !TextUtils.isEmpty(mConfigure.businessId)) {
        		APImageDownLoadCallback downloadCB = new ConfigThumbCallback(this);
        		try {
        			getVideoService().loadVideoThumb(mConfigure.videoId, mVideoView, null, downloadCB,  mConfigure.businessId);
    			} catch (Exception e) {
        			LogUtils.e(TAG, "error when call loadVideoThumb, videoId=" + mConfigure.videoId);
    			}
        	}
        	
        	// The base class receives the config only on this valid path, after the view has been
        	// fully set up.
        	super.setVideoConfigure(configure);
    	} else {
    		LogUtils.e(TAG, "setConfigure, has not set VideoParams or videoId");
    		// With the transparent effect and no video to play, the view is hidden.
    		if (mConfigure.videoEffect == VideoConfig.EFFECT_TRANSPARENT) {
    			mVideoView.setVisibility(View.GONE);
    		}
    		// State -1 is what isInError reports, and the listener is told with code -1 and a null
    		// third argument.
    		setState(-1);
            if (mPlayerListener != null) {
            	mPlayerListener.onError(-1, "Invalid videoId", null);
            }
    	}
    }
    
    @Override
    public void startPlay() {
		LogUtils.d(TAG, "startPlay");
		
		// While mState is 2 the call does nothing, not even the base startPlay. From state 3,
		// which pausePlay logs as already paused, the view resumes at its paused position instead
		// of starting over.
		if (mState != 2) {
			if (mState == 3) {
				LogUtils.d(TAG, "startPlay, call resume");
    			mVideoView.resume();
    		} else {
    			LogUtils.d(TAG, "startPlay, call start");
    			mVideoView.start();
    		}
			
			super.startPlay();
		}
    }
    
    @Override
    public void startPlay(int startTimeMs) {
		LogUtils.d(TAG, "startPlay from " + startTimeMs + " ms");
		
		// Same branching as startPlay(); startTimeMs is used only on a fresh start, so from state
		// 3 the view resumes and the offset is ignored.
		if (mState != 2) {
			if (mState == 3) {
				LogUtils.d(TAG, "startPlay from "+ startTimeMs + " ms, call resume");
    			mVideoView.resume();
    		} else {
    			LogUtils.d(TAG, "startPlay from "+ startTimeMs + " ms, call start(ms)");
    			mVideoView.start(startTimeMs);
    		}
			
			// The base class gets the no-argument startPlay, so it is not told the start offset.
			super.startPlay();
		}
    }
    
    @Override
    public void resumePlay() {
		LogUtils.d(TAG, "resumePlay");
		
		// Resume is skipped in state 2, the same guard that startPlay uses.
		if (mState != 2) {
			mVideoView.resume();
			super.resumePlay();
		}
	}
    
    @Override
	public void pausePlay() {
		LogUtils.d(TAG, "pausePlay");
		
		// Pausing twice is allowed: the view's pause is still called, and the repeat is only
		// logged.
		if (mState == 3) {
			LogUtils.d(TAG, "pausePlay, has already called pause, call pause again!");
		}
		mVideoView.pause();
		
		super.pausePlay();
	}
    
    @Override
	public void seekTo(long time) {
    	LogUtils.d(TAG, "seekTo, " + time);
		// Here the base class is updated before the view is told to seek, the reverse of the order
		// used by the other controls.
		super.seekTo(time);
		mVideoView.seekTo(time);
	}

    @Override
	public void stopPlay() {
    	LogUtils.d(TAG, "stopPlay");
		mVideoView.stop();
		
		super.stopPlay();
	}
    
    @Override
	public void releasePlayer() {
    	LogUtils.d(TAG, "releasePlayer");
    	
    	/**
		 * 解除播放器的回调监听
		 */
    	mVideoView.setOnPreparedListener(null);
		mVideoView.setOnCompletionListener(null);
		mVideoView.setOnErrorListener(null);
		mVideoView.setOnProgressUpateListener(null);
		mVideoView.setOnInfoListener(null);
		mVideoView.setOnSeekCompleteListener(null);
    	
		super.releasePlayer();
	}
    
    @Override
    public void setMute(boolean isMute) {
    	// The flag is kept as well as applied, because onPrepared applies mIsMute to the view
    	// again after each preparation.
    	mIsMute = isMute;
    	mVideoView.setMute(isMute);
    }
    
    @Override
    public void setVideoRotation(int rotation) {
    	LogUtils.d(TAG, "setVideoRotation, degree=" + rotation);
    	mVideoView.setVideoRotation(rotation);
    }
    
    /**
     * 手动load thumbnail
     */
    @Override
    public void loadVideoThumb(String videoId) {
    	LogUtils.d(TAG, "loadVideoThumb, videoId=" + videoId);
    	// An empty argument falls back to the configured videoId. Unlike in setVideoConfigure, an
    	// exception from the service is not caught here.
    	if (TextUtils.isEmpty(videoId)) {
    		videoId = mConfigure.videoId;
    	}
    	APImageDownLoadCallback downloadCB = new ManualThumbCallback(this);
        getVideoService().loadVideoThumb(videoId, mVideoView, null, downloadCB,  mConfigure.businessId);
    }
    
    @Override
    public boolean isBuffering() {
    	// True only between a BUFFERING_START and the next BUFFERING_END or RENDERING_START.
    	// Before any info event the field is 0, so this returns false.
    	return mMinorState == 10;
    }
    
    @Override
    public boolean isInError() {
    	return mState == -1;
    }
    
    /**
     * 当前视频是否缓存在本地
     * @param videoId
     */
    @Override
    public boolean isVideoInLocal(String videoId) {
    	boolean isAvailable = getVideoService().isVideoAvailable(videoId);
    	LogUtils.d(TAG, "isVideoInLoacl, videoId=" + videoId + ", isInLocal=" + isAvailable);
    	return isAvailable;
    }
    
    @Override
    public Point getTouchPoint(int screenX, int screenY) {
    	return mVideoView.getTouchPoint(screenX, screenY);
    }
    
    @Override
    public long getCurrentPosition() {
		return mVideoView.getCurrentPosition();
	}

	@Override
	public long getDuration() {
		return mVideoView.getDuration();
	}
	
	@Override
	public void setOnTouchListener(View.OnTouchListener touchListener) {
		// A null listener is ignored rather than clearing one that is already set.
		if (touchListener != null) {
			mVideoView.setOnTouchListener(touchListener);
		}
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener clickListener) {
		// As with the touch listener, null is ignored rather than removing an existing click
		// listener.
		if (clickListener != null) {
			mVideoView.setOnClickListener(clickListener);
		}
	}
	
	@Override
	public boolean isCurrentVideoCachedOrLocal() {
		// Relies on setVideoConfigure having stored a config, since it reads mConfigure.videoId.
		return isVideoInLocal(mConfigure.videoId);
	}
	
	@Override
	public void onCompletion(Bundle extra) {
		LogUtils.d(TAG, "onCompletion");
		// Completion moves the state to 4, and the view's extra bundle is passed through to the
		// listener unchanged.
		setState(4);
        if (mPlayerListener != null) {
        	mPlayerListener.onCompletion(extra);
        }
	}
    
	@Override
	public void onPrepared(Bundle extra) {
		LogUtils.d(TAG, "onPrepared, mIsMute=" + mIsMute);
		/**
		 * 准备完成后设置静音状态
		 */
		mVideoView.setMute(mIsMute);
		
		// The listener hears of preparation only after the mute flag has been applied, so it sees
		// the configured audio state.
		if (mPlayerListener != null) {
			mPlayerListener.onPrepared(extra);
        }
	}
	
	@Override
	public void onProgressUpdate(long currentMilliSec) {
		// Progress is forwarded without logging, because it arrives repeatedly during playback.
		if (mPlayerListener != null) {
			mPlayerListener.onProgressUpdate(currentMilliSec);
        }
	}
	
	@Override
	public void onSeekComplete(Bundle extra) {
		LogUtils.d(TAG, "onSeekComplete");
		/**
		 * 直接透传给APP
		 */
		if (mPlayerListener != null) {
			mPlayerListener.onSeekComplete(extra);
        }
	}
	
	@Override
	public void onVideoSizeChanged(int width, int height, Bundle bundle) {
		LogUtils.d(TAG, "onVideoSizeChanged, " + width + "x" + height);
		if (mPlayerListener != null) {
			mPlayerListener.onVideoSizeChanged(width, height, bundle);
        }
	}
	
	@Override
	public boolean onInfo(int what, Bundle bundle) {
		LogUtils.d(TAG, "onInfo: event = " + what);
		// Buffering start sets mMinorState to 10, so isBuffering turns true until an end or render
		// event.
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {		// 开始缓冲
			LogUtils.d(TAG, "onInfo, MEDIA_INFO_BUFFERING_START");
			mMinorState = 10;
			if (mPlayerListener != null) {
	        	mPlayerListener.onBufferingStart();
	        }
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {		// 结束缓冲
			LogUtils.d(TAG, "onInfo, MEDIA_INFO_BUFFERING_END");
			mMinorState = 11;
			if (mPlayerListener != null) {
				mPlayerListener.onBufferingComplete(bundle);
	        }
		} else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {		// 开始渲染
			/**
    		 * 在BUFFERING状态收到RENDERING_START时还没有BUFFERING_END，手动send一个
    		 */
    		LogUtils.d(TAG, "onInfo, MEDIA_INFO_VIDEO_RENDERING_START");
    		// Only when still buffering: a buffering completion with a null bundle is sent, so a
    		// listener that saw onBufferingStart also gets onBufferingComplete once rendering
    		// begins.
    		if (mMinorState == 10) {
    			LogUtils.d(TAG, "onInfo, MEDIA_INFO_VIDEO_RENDERING_START, so send MEDIA_INFO_BUFFERING_END by myself");
    			mMinorState = 11;
    			if (mPlayerListener != null) {
    				mPlayerListener.onBufferingComplete(null);
    	        }
    		}
		}
		
		// Every info code is reported as handled, including the codes this method does not act on.
		return true;
	}
	
	@Override
	public void onError(int what, String errorMSG) {
		LogUtils.e(TAG, "onError, code=" + what + ", msg=" + errorMSG);
		// An error sets state -1, which isInError reads, and the listener gets the view's code and
		// message with a null third argument.
		setState(-1);
        if (mPlayerListener != null) {
        	mPlayerListener.onError(what, errorMSG, null);
        }
	}
    
}
