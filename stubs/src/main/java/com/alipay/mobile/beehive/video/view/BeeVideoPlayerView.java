// Stand-in for the beehive video player: the player view that stacks the control layers over a
// Youku play view and routes their operations to the play controller.
package com.alipay.mobile.beehive.video.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.mobile.beehive.util.NetworkUtil;
import com.alipay.mobile.beehive.video.base.BasePlayerProxy;
import com.alipay.mobile.beehive.video.base.GestureHandle;
import com.alipay.mobile.beehive.video.base.UIConfig;
import com.alipay.mobile.beehive.video.base.VideoConfig;
import com.alipay.mobile.beehive.video.base.YoukuVideoPlayController;
import com.alipay.mobile.beehive.video.base.view.YoukuVideoPlayView;
import com.alipay.mobile.beehive.video.listeners.DefaultBeeVideoPlayerListener;
import com.alipay.mobile.beehive.video.utils.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class BeeVideoPlayerView extends RelativeLayout {
    private static final String TAG = "BeeVideoPlayerView";

    final Context mContext;
    final Map<String, BaseControllerView> mControlMap = new LinkedHashMap<>();
    final BasePlayerProxy mVideoController;
    final Handler mMainHandler = new Handler(Looper.getMainLooper());
    final NetworkUtil.NetworkListener mNetworkListener = new NetworkChangeListener(this);

    DefaultBeeVideoPlayerListener mPlayerListener;
    VideoConfig mVideoConfig = new VideoConfig();
    UIConfig mUIConfig = new UIConfig();
    long mDuration;
    boolean mIsFullScreen;
    boolean mControlsShow;
    boolean mPlaceHolderShowed;
    boolean isNetworkHintShowed;

    public BeeVideoPlayerView(Context context) {
        this(context, null);
    }

    public BeeVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        YoukuVideoPlayView playView = new YoukuVideoPlayView(context);
        addView(playView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoController = new YoukuVideoPlayController(playView);
        mVideoController.setVideoPlayerListener(new PlayerEventListener(this, (byte) 0));
        mVideoController.setStateChangedListener(new PlayerStateListener(this));
    }

    public void setBeeVideoPlayerListener(DefaultBeeVideoPlayerListener listener) {
        mPlayerListener = listener;
    }

    /** Builds the control layers the UI config asks for and hands the video config on. */
    public void setPlayerConfig(VideoConfig videoConfig, UIConfig uiConfig) {
        if (videoConfig != null) {
            mVideoConfig = videoConfig;
        }
        if (uiConfig != null) {
            mUIConfig = uiConfig;
        }
        for (BaseControllerView control : mControlMap.values()) {
            control.releaseControl();
            removeView(control);
        }
        mControlMap.clear();
        if (mUIConfig.placeHolderId != null || mUIConfig.placeHolderDefaultDrawable != null) {
            PlaceHolderView placeHolder = new PlaceHolderView(mContext);
            placeHolder.setOperListener(new PlayPauseOperListener(this));
            addControl("place_holder", placeHolder);
            placeHolder.ivPlaceHolder.getViewTreeObserver().addOnPreDrawListener(
                    new PlaceHolderPreDrawListener(this, placeHolder.ivPlaceHolder, mUIConfig));
            mPlaceHolderShowed = true;
        }
        if (mUIConfig.showCenterPlayBtn) {
            CenterPlayBtnView center = new CenterPlayBtnView(mContext);
            center.setOperListener(new PlayPauseOperListener(this));
            addControl("center_play_btn", center);
        }
        if (mUIConfig.showControl) {
            StdToolbarView toolbar = new StdToolbarView(mContext);
            toolbar.setOperListener(new PlayerOperListener(this));
            toolbar.setSeekListener(new SeekOperListener(this));
            toolbar.setVisibleListener(new ShowStateListener(this));
            addControl("std_tool_bar", toolbar);
        }
        if (mUIConfig.showCloseBtn) {
            CloseBtnView close = new CloseBtnView(mContext);
            close.setOperListener(new CloseOperListener(this));
            addControl("close_btn", close);
        }
        ErrorHintView errorHint = new ErrorHintView(mContext);
        errorHint.setOperListener(new RestartOperListener(this));
        addControl("error_hint", errorHint);
        for (Map.Entry<String, BaseControllerView> entry : mControlMap.entrySet()) {
            boolean show = "place_holder".equals(entry.getKey()) || "center_play_btn".equals(entry.getKey());
            if (show) {
                entry.getValue().showControl(false, false);
            } else {
                entry.getValue().hideControl(false);
            }
        }
        if (mUIConfig.needTouchEvent) {
            mVideoController.setOnTouchListener(new GestureHandle(mContext, new PlayerGestureListener(this)));
        } else {
            mVideoController.setOnTouchListener(new TouchToggleListener(this));
        }
        mVideoController.setVideoConfigure(mVideoConfig);
    }

    private void addControl(String key, BaseControllerView control) {
        mControlMap.put(key, control);
        addView(control, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void play() {
        mVideoController.startPlay();
    }

    public void pause() {
        mVideoController.pausePlay();
    }

    public void stop() {
        mVideoController.stopPlay();
    }

    public void release() {
        mVideoController.releasePlayer();
        NetworkUtil.getInstance().removeListener(mNetworkListener);
    }

    public boolean isPlaying() {
        return mVideoController.isPlaying();
    }

    public boolean isPaused() {
        return mVideoController.isPaused();
    }

    public void switchFullScreen(boolean fullScreen) {
        runOnUIThread(new FullScreenSwitchRunnable(this, fullScreen));
    }

    /** Shows or hides the control layer under key; an unknown key is ignored. */
    public void showOrHideView(String key, boolean show, boolean autoHide, boolean animation) {
        BaseControllerView control = mControlMap.get(key);
        if (control == null) {
            return;
        }
        if (show) {
            control.showControl(autoHide, animation);
        } else {
            control.hideControl(animation);
        }
    }

    /** The tool bar and the close button follow the controls' shown state. */
    void showOrHideAll(boolean show, boolean autoHide, boolean animation) {
        mControlsShow = show;
        showOrHideView("std_tool_bar", show, autoHide, animation);
        showOrHideView("close_btn", show, autoHide, animation);
    }

    /** Back to the state before playback: controls hidden, the center button and progress reset. */
    void resetControls() {
        BaseControllerView toolbar = mControlMap.get("std_tool_bar");
        if (toolbar != null) {
            toolbar.updateProgress(0L, mDuration);
        }
        showOrHideAll(false, false, false);
        showOrHideView("center_play_btn", true, false, false);
    }

    void setSeekbarEnabled(boolean enabled) {
        BaseControllerView toolbar = mControlMap.get("std_tool_bar");
        if (toolbar instanceof StdToolbarView) {
            ((StdToolbarView) toolbar).setSeekbarEnabled(enabled);
        }
    }

    void reportPlayStatus(boolean success, int errorCode, String errorMsg) {
        LogUtils.d(TAG, "reportPlayStatus, success=" + success + ", code=" + errorCode + ", msg=" + errorMsg
                + ", videoId=" + mVideoConfig.videoId);
    }

    boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    void runOnUIThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mMainHandler.post(r);
        }
    }
}
