// Stand-in for the beehive video player: one builder that fills both the UI and the video config.
package com.alipay.mobile.beehive.video.base;

import android.graphics.drawable.Drawable;

public class BeeVideoPlayerBuilder {

    private final UIConfig mUIConfig = new UIConfig();
    private final VideoConfig mVideoConfig = new VideoConfig();

    public BeeVideoPlayerBuilder setNeedBottomToolBar(boolean need, boolean showCenterPlayBtn) {
        mUIConfig.showControl = need;
        mUIConfig.showCenterPlayBtn = showCenterPlayBtn;
        return this;
    }

    /** A null background keeps the toolbar's own. */
    public BeeVideoPlayerBuilder setToolbarBackground(Drawable background) {
        mUIConfig.bottomBackground = background;
        mUIConfig.useUserBackground = background != null;
        return this;
    }

    public BeeVideoPlayerBuilder setToolbarStyle(boolean showMuteBtn, boolean showFullScreenBtn) {
        mUIConfig.showMuteBtn = showMuteBtn;
        mUIConfig.showFullScreenBtn = showFullScreenBtn;
        return this;
    }

    public BeeVideoPlayerBuilder setNeedTouchEvent(boolean need) {
        mUIConfig.needTouchEvent = need;
        return this;
    }

    public BeeVideoPlayerBuilder setNeedCloseBtn(boolean need, int position, boolean autoHide) {
        mUIConfig.showCloseBtn = need;
        mUIConfig.closeBtnPosition = position;
        mUIConfig.closeBtnAutoHide = autoHide;
        return this;
    }

    public BeeVideoPlayerBuilder setPlaceHolderDrawable(String placeHolderId, Drawable defaultDrawable) {
        mUIConfig.placeHolderId = placeHolderId;
        mUIConfig.placeHolderDefaultDrawable = defaultDrawable;
        return this;
    }

    public BeeVideoPlayerBuilder setVideoId(String videoId) {
        mVideoConfig.videoId = videoId;
        return this;
    }

    public BeeVideoPlayerBuilder setBusinessId(String businessId) {
        mVideoConfig.businessId = businessId;
        return this;
    }

    public BeeVideoPlayerBuilder setThumbUrl(String thumbUrl) {
        mVideoConfig.thumbUrl = thumbUrl;
        return this;
    }

    public BeeVideoPlayerBuilder setKeepScreenOn(boolean keepScreenOn) {
        mVideoConfig.keepScreenOn = keepScreenOn;
        return this;
    }

    public BeeVideoPlayerBuilder setLooping(boolean looping) {
        mVideoConfig.isLooping = looping;
        return this;
    }

    public BeeVideoPlayerBuilder setNeedThumbnail(boolean need) {
        mVideoConfig.needThumbnail = need;
        return this;
    }

    public BeeVideoPlayerBuilder setNeedFullScreen(boolean need) {
        mVideoConfig.needFullScreen = need;
        return this;
    }

    public BeeVideoPlayerBuilder setMuteWhenStartPlaying(boolean mute) {
        mVideoConfig.isMuteWhenPlaying = mute;
        return this;
    }

    public BeeVideoPlayerBuilder setPlayEffect(String effect) {
        mVideoConfig.videoEffect = effect;
        return this;
    }

    public UIConfig buildUIConfig() {
        return mUIConfig;
    }

    public VideoConfig buildVideoConfig() {
        return mVideoConfig;
    }
}
