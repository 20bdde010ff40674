/*
 * Turns player engine callbacks into UI changes and listener notifications. Each callback updates
 * the controls in mControlMap and the shown hints by key, then posts a notifier through
 * runOnUIThread when a player listener is set. State is shared with the player: mDuration is set
 * in onPrepared and read by progress updates. onError sets mPlaceHolderShowed, which the next
 * progress update clears. The network hint flag and network listener are set up in onPlaying and
 * undone in onStopped. The self-looping range is clamped in onPrepared and enforced in
 * onProgressUpdate and onCompletion.
 */
package com.alipay.mobile.beehive.video.view;

import android.os.Bundle;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.beehive.util.NetworkUtil;
import com.alipay.mobile.beehive.video.listeners.IStateInfoListener;
import com.alipay.mobile.beehive.video.utils.LogUtils;

import java.util.Iterator;
import java.util.Set;

final class PlayerEventListener implements IStateInfoListener {
    final BeeVideoPlayerView player;

    private PlayerEventListener(BeeVideoPlayerView outer) {
        this.player = outer;
    }

    // The extra parameter only distinguishes this constructor from the private one.
    PlayerEventListener(BeeVideoPlayerView outer, byte unused) {
        this(outer);
    }

    @Override
    public final void onProgressUpdate(long position) {
        LogUtils.d("BeeVideoPlayerView", "onProgressUpdate, val=" + position);
        IPlayControlInterface controlView = (IPlayControlInterface) this.player.mControlMap.get("std_tool_bar");
        if (controlView != null) {
            // The toolbar gets the position together with the mDuration stored by onPrepared.
            controlView.updateProgress(position, this.player.mDuration);
        }

        // The first progress update after onError has shown the placeholder hides it again.
        if (this.player.mPlaceHolderShowed) {
            this.player.showOrHideView("place_holder", false, false, false);
            this.player.mPlaceHolderShowed = false;
        }

        // The error hint is hidden on every update, so a playback that resumes after an error
        // clears it.
        this.player.showOrHideView("error_hint", false, false, false);
        // Jump back to the loop start once playback passes the loop end.
        if (this.player.mVideoConfig.selfLooping && this.player.mVideoConfig.loopingStartPos >= 0L && this.player.mVideoConfig.loopingStopPos > this.player.mVideoConfig.loopingStartPos && position > this.player.mVideoConfig.loopingStopPos) {
            LogUtils.i("BeeVideoPlayerView", "onProgressUpdate, Self Looping reach end point");
            // The loop seek needs loopingStartPos >= 0 and a stop position greater than the start.
            // For example, with start 2000, stop 8000 and position 8100, it seeks to 2000; with
            // stop 2000 and start 2000, it never loops here.
            this.player.mVideoController.seekTo(this.player.mVideoConfig.loopingStartPos);
        }

        if (this.player.mPlayerListener != null) {
            // The listener is called on the UI thread, not on the thread that delivered this
            // callback.
            this.player.runOnUIThread(new ProgressUpdateRunnable(this, position));
        }

    }

    @Override
    public final void onVideoSizeChanged(int width, int height, Bundle extras) {
        LogUtils.d("BeeVideoPlayerView", "onVideoSizeChanged, " + width + "x" + height);
    }

    @Override
    public final boolean onInfo(int what, String info, Bundle extras) {
        LogUtils.d("BeeVideoPlayerView", "onInfo, var=" + what);
        if (this.player.mPlayerListener != null) {
            this.player.mPlayerListener.onPlayerInfo(what, info, extras);
        }

        // The method always returns true, whether or not a listener is set.
        return true;
    }

    @Override
    public final void onSeekStart() {
        LogUtils.d("BeeVideoPlayerView", "onSeekStart");
        // Starting a seek brings up the toolbar and the close button.
        this.player.showOrHideView("std_tool_bar", true, false, false);
        this.player.showOrHideView("close_btn", true, false, false);
        if (this.player.mPlayerListener != null) {
            this.player.runOnUIThread(new SeekingNotifier(this));
        }

    }

    @Override
    public final void onSeekComplete(Bundle extras) {
        LogUtils.d("BeeVideoPlayerView", "onSeekComplete");
        IPlayControlInterface controlView = (IPlayControlInterface) this.player.mControlMap.get("std_tool_bar");
        if (controlView != null) {
            // Clears the toolbar's seeking state once the seek has finished.
            controlView.setIsSeeking(false);
        }

        if (this.player.mPlayerListener != null) {
            this.player.runOnUIThread(new SeekCompleteNotifier(this));
        }

    }

    @Override
    public final void onBufferingStart() {
        LogUtils.d("BeeVideoPlayerView", "onBufferingStart");
        this.player.showOrHideView("buffering_hint", true, false, false);
        // Buffering hides the center play button. onBufferingComplete later hides the buffering
        // hint but does not show the button again.
        this.player.showOrHideView("center_play_btn", false, false, false);
        if (this.player.mPlayerListener != null) {
            this.player.runOnUIThread(new BufferingNotifier(this));
        }

    }

    @Override
    public final void onBufferingUpdate(int percent, Bundle extras) {
        LogUtils.d("BeeVideoPlayerView", "onBufferingUpdate, var1=" + percent);
    }

    @Override
    public final void onBufferingComplete(Bundle extras) {
        LogUtils.d("BeeVideoPlayerView", "onBufferingComplete");
        this.player.showOrHideView("buffering_hint", false, false, false);
        if (this.player.mPlayerListener != null) {
            this.player.runOnUIThread(new BufferingEndNotifier(this));
        }

    }

    @Override
    public final void onCompletion(Bundle extras) {
        LogUtils.d("BeeVideoPlayerView", "onCompletion");
        if (this.player.mPlayerListener != null) {
            // The notifier is posted before the loop decision, so the listener hears about
            // completion on every pass of a loop.
            this.player.runOnUIThread(new PlayCompletionNotifier(this));
        }

        // The branches are checked in order. Self-looping with start >= 0 restarts at
        // loopingStartPos. Otherwise isLooping seeks to 0. Otherwise the controls are reset.
        // Self-looping with a negative start falls through to the isLooping check.
        if (this.player.mVideoConfig.selfLooping && this.player.mVideoConfig.loopingStartPos >= 0L) {
            LogUtils.d("BeeVideoPlayerView", "onCompletion, start from " + this.player.mVideoConfig.loopingStartPos);
            this.player.mVideoController.startPlay((int) this.player.mVideoConfig.loopingStartPos);
        } else if (this.player.mVideoConfig.isLooping) {
            this.player.mVideoController.seekTo(0L);
        } else {
            this.player.resetControls();
        }

    }

    @Override
    public final void onInited() {
        LogUtils.d("BeeVideoPlayerView", "onInited");
    }

    @Override
    public final void onPrepared(Bundle bundle) {
        LogUtils.d("BeeVideoPlayerView", "onPrepared, bundle=" + bundle);
        // Success is reported before the null check, so a null bundle still counts as prepared.
        this.player.reportPlayStatus(true, 0, "");
        // With a null bundle, mDuration keeps its old value, the toolbar gets no init params and
        // no PreparedNotifier is posted.
        if (bundle != null) {
            // A missing duration key gives 100. A value of 0 or less falls back to videoDuration
            // times 1000; for example, 0 with videoDuration 15 gives 15000.
            this.player.mDuration = bundle.getLong("duration", 100L);
            if (this.player.mDuration <= 0L) {
                this.player.mDuration = this.player.mVideoConfig.videoDuration * 1000L;
            }

            // Clamping keeps the loop end reachable. A stop of 90000 with a duration of 60000
            // becomes 60000; otherwise the position could never pass it and onProgressUpdate would
            // never loop.
            if (this.player.mVideoConfig.selfLooping && this.player.mVideoConfig.loopingStopPos > this.player.mDuration) {
                this.player.mVideoConfig.loopingStopPos = this.player.mDuration;
            }

            LogUtils.d("BeeVideoPlayerView", "onPrepared, duration=" + this.player.mDuration);
            IPlayControlInterface controlView = (IPlayControlInterface) this.player.mControlMap.get("std_tool_bar");
            if (controlView != null) {
                Bundle initParams = new Bundle();
                initParams.putLong("timePos", 0L);
                initParams.putLong("duration", this.player.mDuration);
                initParams.putBoolean("isMute", this.player.mVideoController.isMute());
                initParams.putBoolean("showControlBar", this.player.mUIConfig.showControl);
                initParams.putBoolean("showMute", this.player.mUIConfig.showMuteBtn);
                initParams.putBoolean("showFullScreen", this.player.mUIConfig.showFullScreenBtn);
                // A user background is applied only to a StdToolbarView, and before setInitParams.
                if (this.player.mUIConfig.useUserBackground && controlView instanceof StdToolbarView) {
                    ((StdToolbarView) controlView).setToolbarBackground(this.player.mUIConfig.bottomBackground);
                }

                controlView.setInitParams(initParams);
            }

            this.player.runOnUIThread(new PreparedNotifier(this, bundle));
        }

    }

    @Override
    public final void onPlaying() {
        LogUtils.d("BeeVideoPlayerView", "onPlaying");
        Set keys;
        if ((keys = this.player.mControlMap.keySet()) != null) {
            Iterator iterator = keys.iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Every control in the map is told playback is running.
                this.player.mControlMap.get(key).setPlaying(true);
            }
        }

        this.player.setSeekbarEnabled(true);
        if (this.player.mPlayerListener != null) {
            this.player.runOnUIThread(new PlayingNotifier(this));
        }

        // The network hint shows once per playback, and only off Wi-Fi for a video that is neither
        // cached nor local. The flag blocks repeats until onStopped clears it.
        if (!this.player.isNetworkHintShowed && !this.player.isWifiConnected() && !this.player.mVideoController.isCurrentVideoCachedOrLocal()) {
            this.player.showOrHideView("network_hint", true, true, true);
            this.player.isNetworkHintShowed = true;
            // The network listener added here is removed in onStopped.
            NetworkUtil.getInstance().addListener(this.player.mNetworkListener);
        }

    }

    @Override
    public final void onPaused() {
        LogUtils.d("BeeVideoPlayerView", "onPaused");
        Set keys;
        if ((keys = this.player.mControlMap.keySet()) != null) {
            Iterator iterator = keys.iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                this.player.mControlMap.get(key).setPlaying(false);
            }
        }

        if (this.player.mPlayerListener != null) {
            this.player.runOnUIThread(new PausedNotifier(this));
        }

    }

    @Override
    public final void onStopped() {
        LogUtils.d("BeeVideoPlayerView", "onStopped");
        Set keys;
        if ((keys = this.player.mControlMap.keySet()) != null) {
            Iterator iterator = keys.iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                this.player.mControlMap.get(key).setPlaying(false);
            }
        }

        // Resetting the controls happens on every stop, as it does after a non-looping completion.
        this.player.resetControls();
        if (this.player.mPlayerListener != null) {
            this.player.runOnUIThread(new PlayerStoppedRunnable(this));
        }

        // Clearing the flag lets the network hint show again on the next onPlaying.
        this.player.isNetworkHintShowed = false;
        NetworkUtil.getInstance().removeListener(this.player.mNetworkListener);
    }

    @Override
    public final void onReleased() {
        LogUtils.d("BeeVideoPlayerView", "onReleased");
        Set keys;
        if ((keys = this.player.mControlMap.keySet()) != null) {
            Iterator iterator = keys.iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Every registered control gets a chance to release its own resources.
                this.player.mControlMap.get(key).releaseControl();
            }
        }

    }

    @Override
    public final void onError(int errorCode, String errorMsg, Bundle extras) {
        LogUtils.e("BeeVideoPlayerView", "onError, var1=" + errorCode + ", var2=" + errorMsg);
        this.player.reportPlayStatus(false, errorCode, errorMsg);
        int errorHintId;
        // Error code -10000 picks the str_failed_network_error text; every other code picks
        // str_failed_other_reason.
        if (errorCode == -10000) {
            errorHintId = R.string.str_failed_network_error;
        } else {
            errorHintId = R.string.str_failed_other_reason;
        }

        IPlayControlInterface controlView;
        // The text is set only when the error_hint control is an ErrorHintView.
        if ((controlView = (IPlayControlInterface) this.player.mControlMap.get("error_hint")) != null && controlView instanceof ErrorHintView) {
            String content = this.player.mContext.getResources().getString(errorHintId);
            ((ErrorHintView) controlView).setErrorHint(content);
        }

        // An error hides the playback controls and hints, leaving only the close button and one
        // error surface.
        this.player.showOrHideView("std_tool_bar", false, false, false);
        this.player.showOrHideView("center_play_btn", false, false, false);
        this.player.showOrHideView("buffering_hint", false, false, false);
        this.player.showOrHideView("network_hint", false, false, false);
        this.player.showOrHideView("close_btn", true, false, false);
        // If a placeholder control exists, it is shown in place of the error hint, and
        // mPlaceHolderShowed lets the next progress update hide it.
        if (this.player.mControlMap.get("place_holder") != null) {
            this.player.showOrHideView("place_holder", true, false, false);
            this.player.mPlaceHolderShowed = true;
        } else {
            this.player.showOrHideView("error_hint", true, false, false);
        }

        if (this.player.mPlayerListener != null) {
            this.player.runOnUIThread(new PlayerErrorNotifier(this, errorCode, errorMsg, extras));
        }

    }
}
