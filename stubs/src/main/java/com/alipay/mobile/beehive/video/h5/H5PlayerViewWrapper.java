// Stand-in for the beehive video player: the player view an H5 page embeds, with its fullscreen
// state and the listener that gets its events.
package com.alipay.mobile.beehive.video.h5;

import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.beehive.video.view.BeeVideoPlayerView;

public class H5PlayerViewWrapper {

    private final String mViewId;
    private final BeeVideoPlayerView mPlayerView;
    private IEventListener mEventListener;
    private boolean mFullScreen;

    public H5PlayerViewWrapper(Context context, String viewId) {
        mViewId = viewId;
        mPlayerView = new BeeVideoPlayerView(context);
    }

    public void setEventListener(IEventListener listener) {
        mEventListener = listener;
    }

    public BeeVideoPlayerView getPlayerView() {
        return mPlayerView;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    public void enterFullScreen() {
        if (!mFullScreen) {
            mFullScreen = true;
            notifyEvent("fullscreenchange", true);
        }
    }

    public void exitFullScreen() {
        if (mFullScreen) {
            mFullScreen = false;
            notifyEvent("fullscreenchange", false);
        }
    }

    public void destroyPlay() {
        mPlayerView.stop();
        mPlayerView.release();
        mFullScreen = false;
    }

    private void notifyEvent(String event, boolean fullScreen) {
        if (mEventListener != null) {
            Bundle data = new Bundle();
            data.putString("viewId", mViewId);
            data.putBoolean("fullScreen", fullScreen);
            mEventListener.onEvent(event, data);
        }
    }

    public interface IEventListener {
        void onEvent(String event, Bundle data);
    }
}
