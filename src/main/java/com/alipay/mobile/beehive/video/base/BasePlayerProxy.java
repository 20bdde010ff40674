/*
 * Abstract base for player back ends that tracks playback as an int state and reports it two ways.
 * mPlayerListener is called synchronously by each control method. The state-changed listener is
 * posted to the main thread by setState. The base control methods only move the state and notify:
 * 0 after configure, 2 playing, 3 paused, 4 stopped, with -1 read as error. Subclasses supply
 * position and duration and may override the controls. Multimedia services are looked up lazily
 * from the framework, and the image service loads placeholder images.
 */
package com.alipay.mobile.beehive.video.base;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaVideoService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageLoadRequest;
import com.alipay.mobile.beehive.video.listeners.IStateInfoListener;
import com.alipay.mobile.beehive.video.utils.LogUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;

public abstract class BasePlayerProxy {

    private static final String TAG = "BasePlayerProxy";

    protected VideoConfig mConfigure;
    protected MultimediaVideoService mVideoService;
    protected MultimediaImageService mImageService;
    protected Handler mMainHandler;
    /**
     * Volatile so isPlaying, isPaused and isInError on any thread see the latest value written by
     * setState. The default of 0 equals the state set by setVideoConfigure.
     */
    protected volatile int mState;
    protected boolean mIsMute = false;   // default is not mute

    protected BasePlayerProxy.IStateChangedListener mStateChangeListener;
    protected IStateInfoListener mPlayerListener;

    /**
     * Shared by all instances. parseScreenSize fills it and refills it while it is null or either
     * dimension is zero or less.
     */
    protected static Point sScreenWH;

    // microApp's appId
    protected String mAppId;
    protected String mAppVersion;

    public BasePlayerProxy() {
        // Bound to the main looper, so state-change callbacks posted by setState run on the UI
        // thread whichever thread changed the state.
        mMainHandler = new Handler(Looper.getMainLooper());
        // Empty strings until setAppId is called, so the getters return non-null values before
        // then.
        mAppId = "";
        mAppVersion = "";
    }

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    /**
     * The base version does not store the config in mConfigure. It only resets the state and
     * reports onInited.
     */
    public void setVideoConfigure(VideoConfig configure) {
        // reset the status of player to inited.
        setState(0);

        if (mPlayerListener != null)
            mPlayerListener.onInited();
    }


    public void startPlay() {
        setState(2);

        if (mPlayerListener != null)
            mPlayerListener.onPlaying();
    }

    /**
     * The base version does not use mSec and acts exactly like startPlay().
     */
    public void startPlay(int mSec) {
        setState(2);

        if (mPlayerListener != null)
            mPlayerListener.onPlaying();
    }

    public void resumePlay() {
        setState(2);

        if (mPlayerListener != null)
            mPlayerListener.onPlaying();
    }

    public void pausePlay() {
        setState(3);

        if (mPlayerListener != null)
            mPlayerListener.onPaused();
    }

    /**
     * Only reports the start of a seek. No state changes and no seek end is reported here.
     */
    public void seekTo(long mSec) {

        if (mPlayerListener != null)
            mPlayerListener.onSeekStart();
    }

    public void stopPlay() {
        setState(4);

        if (mPlayerListener != null)
            mPlayerListener.onStopped();
    }

    /**
     * Reports release but leaves mState unchanged.
     */
    public void releasePlayer() {

        if (mPlayerListener != null)
            mPlayerListener.onReleased();
    }

    public void setPlayRate(float rate) {
    }

    public void setMute(boolean mute) {
    }

    public void setVideoRotation(int rotation) {
    }

    public void loadVideoThumb(String videoId) {
    }

    public boolean isMute() {
        return mIsMute;
    }

    public boolean isPlaying() {
        return mState == 2;
    }

    public boolean isPaused() {
        return mState == 3;
    }

    public boolean isBuffering() {
        return false;
    }

    public boolean isVideoInLocal(String videoId) {
        return false;
    }

    public boolean isInError() {
        return mState == -1;
    }

    public Point getTouchPoint(int videoX, int videoY) {
        return new Point(0, 0);
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
    }

    public void setOnClickListener(View.OnClickListener listener) {
    }

    public void setAppId(String appId, String version) {
        LogUtils.d(TAG, "setAppId, appId=" + appId);
        mAppId = appId;
        mAppVersion = version;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    /**
     * Looked up on first use and cached. If the lookup yields null, it is repeated on the next
     * call.
     */
    protected MultimediaVideoService getVideoService() {
        if (mVideoService == null) {
            mVideoService = (MultimediaVideoService) LauncherApplicationAgent.getInstance().
                    getMicroApplicationContext().getExtServiceByInterface(MultimediaVideoService.class.getName());
        }
        return mVideoService;
    }

    protected MultimediaImageService getImageService() {
        if (mImageService == null) {
            mImageService = (MultimediaImageService) LauncherApplicationAgent.getInstance().
                    getMicroApplicationContext().getExtServiceByInterface(MultimediaImageService.class.getName());
        }
        return mImageService;
    }

    protected void setState(int state) {
        setState(state, false);
    }

    private void parseScreenSize(View view) {
        if (sScreenWH == null || sScreenWH.x <= 0 || sScreenWH.y <= 0) {
            WindowManager wm = (WindowManager)view.getContext().getSystemService(Context.WINDOW_SERVICE);
            sScreenWH = new Point();
            // getSize fills the point with the default display's width and height in pixels.
            wm.getDefaultDisplay().getSize(sScreenWH);
        }
    }

    /**
     * Returns false while no config is stored. Otherwise the answer comes from isVideoInLocal,
     * which is always false in the base version.
     */
    public boolean isCurrentVideoCachedOrLocal() {
        if (mConfigure == null)
            return false;
        else
            return isVideoInLocal(mConfigure.videoId);
    }

    /**
     * A repeated state is ignored, so calling pausePlay twice posts one change, 2 -> 3. With sync
     * true the new state is stored, but no callback is posted.
     */
    protected void setState(int state, boolean sync) {
        LogUtils.d(TAG,"setState, "+mState+" --> "+state);
        if (state != mState) {
            int pre = mState;
            mState = state;
            if (!sync && mStateChangeListener != null)
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // mState is read when the runnable runs, not when it was posted. Two quick
                        // changes 2 -> 3 -> 4 can therefore arrive as (4, 2) and (4, 3).
                        mStateChangeListener.onStateChanged(mState, pre);
                    }
                });
        }
    }

    private boolean isHttpFile(String path) {
        boolean isUrl = false;
        if(path.length() >= 4) {
            String subPath = TextUtils.substring(path, 0, 4);
            isUrl = "http".equalsIgnoreCase(subPath);
        }

        return isUrl;
    }

    public void loadPlaceHolder(ImageView imageView, String drawableId, Drawable defDrawable) {
        LogUtils.d(TAG, "loadPlaceHolder, placeHolderId=" + drawableId);

        APImageLoadRequest request = new APImageLoadRequest();

        request.imageView = imageView;

        // Width and height are set only once the view is laid out with a positive size; otherwise
        // the request keeps its own defaults.
        if (imageView != null && imageView.getWidth() > 0 && imageView.getHeight() > 0) {
            LogUtils.d(TAG, "loadPlaceHolder, view dimension=" + imageView.getWidth() + "x" + imageView.getHeight());

            request.width = imageView.getWidth();
            request.height = imageView.getHeight();
        }

        request.path = drawableId;

        request.defaultDrawable = defDrawable;
        // mConfigure is read without a null check, so a config must be stored before a placeholder
        // is loaded.
        request.businessId = mConfigure.businessId;
        request.setBizType("beehive");
        request.callback = new PlaceHolderDownloadCallback(this);

        getImageService().loadImage(request, mConfigure.businessId);
    }

    public void setStateChangedListener(BasePlayerProxy.IStateChangedListener listener) {
        mStateChangeListener = listener;
    }

    public void setVideoPlayerListener(IStateInfoListener listener) {
        mPlayerListener = listener;
    }

    /**
     * Receives the new state and the one before it, on the main thread when posted by setState.
     */
    public interface IStateChangedListener {
    	void onStateChanged(int state, int pre);
    }
}
