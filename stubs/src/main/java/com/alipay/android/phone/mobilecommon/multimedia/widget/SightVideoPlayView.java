package com.alipay.android.phone.mobilecommon.multimedia.widget;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.alipay.android.phone.mobilecommon.multimedia.video.data.VideoPlayParams;

/**
 * Stand-in for the short-video view, on the platform VideoView: it plays the URL of its params and
 * reports preparing, progress (every mProgressInterval ms while playing), seeks, size, the end
 * and errors to its listeners.
 */
public class SightVideoPlayView extends FrameLayout {
    /** Told when the video is ready. */
    public interface OnPreparedListener {
        void onPrepared(Bundle extra);
    }

    /** Told when the video ends. */
    public interface OnCompletionListener {
        void onCompletion(Bundle extra);
    }

    /** Told of the playing position. */
    public interface OnProgressUpdateListener {
        void onProgressUpdate(long currentMilliSec);
    }

    /** Told when a seek is done. */
    public interface OnSeekCompleteListener {
        void onSeekComplete(Bundle extra);
    }

    /** Told of the video's size. */
    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height, Bundle extra);
    }

    /** Told of player information (buffering and the like). */
    public interface OnInfoListener {
        boolean onInfo(int what, Bundle extra);
    }

    /** Told of a playing error. */
    public interface OnPlayErrorListener {
        void onError(int what, String errorMsg);
    }

    private final VideoView mVideo;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private VideoPlayParams mParams;
    private boolean mLooping;
    private boolean mMute;
    private OnPreparedListener mPreparedListener;
    private OnCompletionListener mCompletionListener;
    private OnProgressUpdateListener mProgressListener;
    private OnSeekCompleteListener mSeekListener;
    private OnVideoSizeChangedListener mSizeListener;
    private OnInfoListener mInfoListener;
    private OnPlayErrorListener mErrorListener;
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mVideo.isPlaying() && mProgressListener != null) {
                mProgressListener.onProgressUpdate(mVideo.getCurrentPosition());
            }
            if (mVideo.isPlaying()) {
                mHandler.postDelayed(this, mParams != null ? mParams.mProgressInterval : 1000);
            }
        }
    };

    public SightVideoPlayView(Context context) {
        this(context, null);
    }

    public SightVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideo = new VideoView(context);
        addView(mVideo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideo.setOnPreparedListener(mp -> {
            mPlayer = mp;
            mp.setLooping(mLooping);
            applyMute();
            mp.setOnSeekCompleteListener(player -> {
                if (mSeekListener != null) {
                    mSeekListener.onSeekComplete(new Bundle());
                }
            });
            mp.setOnVideoSizeChangedListener((player, width, height) -> {
                if (mSizeListener != null) {
                    mSizeListener.onVideoSizeChanged(width, height, new Bundle());
                }
            });
            if (mPreparedListener != null) {
                mPreparedListener.onPrepared(new Bundle());
            }
        });
        mVideo.setOnCompletionListener(mp -> {
            if (mCompletionListener != null) {
                mCompletionListener.onCompletion(new Bundle());
            }
        });
        mVideo.setOnInfoListener((mp, what, extra) -> mInfoListener != null && mInfoListener.onInfo(what, new Bundle()));
        mVideo.setOnErrorListener((mp, what, extra) -> {
            if (mErrorListener != null) {
                mErrorListener.onError(what, "player error " + what + "/" + extra);
            }
            return true;
        });
    }

    public void setVideoParams(VideoPlayParams params) {
        mParams = params;
        if (params != null && params.mVideoId != null) {
            mVideo.setVideoURI(Uri.parse(params.mVideoId));
        }
        mMute = params != null && !params.mEnableAudio;
    }

    public void start() {
        mVideo.start();
        mHandler.post(mProgress);
    }

    public void start(int startTimeMs) {
        mVideo.seekTo(startTimeMs);
        start();
    }

    public void pause() {
        mVideo.pause();
    }

    public void resume() {
        start();
    }

    public void stop() {
        mVideo.stopPlayback();
        mPlayer = null;
    }

    public void seekTo(long timeMs) {
        mVideo.seekTo((int) timeMs);
    }

    public long getCurrentPosition() {
        return mVideo.getCurrentPosition();
    }

    public long getDuration() {
        return mVideo.getDuration();
    }

    /** The point of the view under a screen point. */
    public Point getTouchPoint(int screenX, int screenY) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return new Point(screenX - location[0], screenY - location[1]);
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }
    }

    public void setMute(boolean mute) {
        mMute = mute;
        applyMute();
    }

    private void applyMute() {
        if (mPlayer != null) {
            float volume = mMute ? 0f : 1f;
            mPlayer.setVolume(volume, volume);
        }
    }

    public void setVideoRotation(int rotation) {
        mVideo.setRotation(rotation);
    }

    public void setAutoFitCenter(boolean fit) {
        mVideo.setScaleX(1f);
        mVideo.setScaleY(1f);
    }

    /** Fills the view, cutting the overflow (the platform view keeps the aspect, so it scales up). */
    public void setCenterCropped() {
        setClipChildren(true);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    public void setOnProgressUpateListener(OnProgressUpdateListener listener) {
        mProgressListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mSeekListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mSizeListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mInfoListener = listener;
    }

    public void setOnErrorListener(OnPlayErrorListener listener) {
        mErrorListener = listener;
    }
}
