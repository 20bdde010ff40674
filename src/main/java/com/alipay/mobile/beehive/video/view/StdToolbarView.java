/*
 * Bottom control bar for the standard player, with play, mute and full-screen buttons, a progress
 * bar and time labels. viewInflated binds the views and attaches the Toolbar* listeners.
 * setInitParams, updateProgress and the setters store state in mTimePos, mDuration and the
 * inherited play and mute flags. Each view change is then handed to runOnUIThread as a small
 * Runnable that reads that state back. While mIsSeeking is true, progress updates are dropped, so
 * incoming positions cannot overwrite the value the user is dragging to.
 */
package com.alipay.mobile.beehive.video.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alipay.mobile.antui.iconfont.AUIconView;
import com.alipay.mobile.beehive.R;
import com.alipay.mobile.beehive.video.utils.LogUtils;

/**
 * 标准播放器的控制条
 */
public class StdToolbarView extends BaseControllerView {

    private static final String TAG = "StdToolbarView";
    protected ImageView ivPlayBtn;
    protected TextView tvTime;
    protected SeekBar sbProgress;
    protected TextView tvDuration;
    AUIconView ivMuteBtn;
    AUIconView ivFullBtn;

    /**
     * Volatile, so a write made on one thread is seen when updateProgress reads it on another.
     */
    protected volatile boolean mIsSeeking = false;

    /**
     * False by default, which makes ToolbarSeekBarTouchListener consume every touch and keeps the
     * bar from being dragged.
     */
    boolean mSeekbarEnabled = false;

    View llControlBar, rlContainer;

    /**
     * Position and length in the same unit; ToolbarProgressUpdater turns their ratio into a 0-100
     * seek bar value.
     */
    protected long mTimePos;
    protected long mDuration;

    public StdToolbarView(Context context) {
        super(context);
    }

    public StdToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StdToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_player_toolbar;
    }

    @Override
    protected void viewInflated(Context context, View view) {
        ivPlayBtn = view.findViewById(R.id.iv_bottom_play_btn);
        tvTime = view.findViewById(R.id.tv_video_played_time);
        sbProgress = view.findViewById(R.id.sb_progress_control);
        tvDuration = view.findViewById(R.id.tv_video_duration);
        ivMuteBtn = view.findViewById(R.id.iv_bottom_mute_btn);
        ivFullBtn = view.findViewById(R.id.iv_full_screen_btn);
        llControlBar = view.findViewById(R.id.ll_control_bar);
        rlContainer = view.findViewById(R.id.rl_container);

        ivPlayBtn.setOnClickListener(new ToolbarPlayClickListener(this));
        ivMuteBtn.setOnClickListener(new ToolbarMuteClickListener(this));
        ivFullBtn.setOnClickListener(new ToolbarFullScreenClickListener(this));
        sbProgress.setOnSeekBarChangeListener(new ToolbarSeekBarChangeListener(this));
        sbProgress.setOnTouchListener(new ToolbarSeekBarTouchListener(this));

        // Sync the play icon with the inherited playing flag as soon as the button exists.
        updatePlayImg();
    }

    public void setFullScreen(boolean isFull) {
        runOnUIThread(new ToolbarFullScreenIconUpdater(this, isFull));
    }

    public void setToolbarBackground(Drawable background) {
        runOnUIThread(new ToolbarBackgroundUpdater(this, background));
    }

    @Override
    public void setInitParams(Bundle initParams) {
        // A null bundle leaves all state and visibility unchanged.
        if (initParams != null) {
            LogUtils.d(TAG, "setInitParams, bundle=" + initParams);
            mTimePos = initParams.getLong("timePos", 0L);
            // A default of 100 instead of 0 keeps the progress ratio finite before a real duration
            // arrives.
            mDuration = initParams.getLong("duration", 100L);
            boolean isMute = initParams.getBoolean("isMute", false);
            boolean isFullScreen = initParams.getBoolean("isFullScreen", false);
            //隐藏底部控制条
            boolean isControlShow = initParams.getBoolean("showControlBar", true);
            //去除底部静音按钮
            boolean isMuteShow = initParams.getBoolean("showMute", true);
            //不要全屏按钮
            boolean isFullScreenShow = initParams.getBoolean("showFullScreen",
                    false);

            // This runnable also writes the duration label and refreshes progress from mDuration
            // and mTimePos, which is why those fields are assigned first.
            runOnUIThread(
                    new ToolbarInitVisibilityUpdater(this, isControlShow, isMuteShow, isFullScreenShow));

            // setMute and setFullScreen each post their own icon update.
            setMute(isMute);
            setFullScreen(isFullScreen);
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        super.setPlaying(playing);
        updatePlayImg();
    }

    @Override
    public void setMute(boolean mute) {
        super.setMute(mute);
        updateMuteImg();
    }

    @Override
    public void updateProgress(final long time, final long duration) {
        if (mIsSeeking) {
            //拖拽视频时，不更新进度条
            return;
        }
        // Non-positive positions clamp to 0. A non-positive duration keeps the previous value; for
        // example, updateProgress(5000, 0) after a duration of 60000 leaves 60000.
        mTimePos = (time <= 0) ? 0 : time;
        mDuration = (duration <= 0) ? mDuration : duration;
        // The runnable reads the fields when it runs, so it shows the latest values even if
        // several updates are queued.
        runOnUIThread(new ToolbarProgressUpdater(this));
    }

    @Override
    public void setIsSeeking(boolean isSeeking) {
        // While true, updateProgress drops positions and ToolbarPlayClickListener ignores taps.
        mIsSeeking = isSeeking;
    }

    public void setSeekbarEnabled(boolean value) {
        mSeekbarEnabled = value;
    }

    private void updatePlayImg() {
        runOnUIThread(new ToolbarPlayImgUpdater(this));
    }

    private void updateMuteImg() {
        runOnUIThread(new ToolbarMuteImgUpdater(this));
    }
}
