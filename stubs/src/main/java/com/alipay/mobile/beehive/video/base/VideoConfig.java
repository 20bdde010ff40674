// Stand-in for the beehive video player: what to play and how (built by BeeVideoPlayerBuilder).
package com.alipay.mobile.beehive.video.base;

public class VideoConfig {
    public static final String EFFECT_DEFAULT = "default";
    public static final String EFFECT_TRANSPARENT = "transparent";

    public String videoId;
    public String businessId;
    public String thumbUrl;
    public boolean keepScreenOn;
    public boolean isLooping;
    public boolean selfLooping;
    public long loopingStartPos = -1L;
    public long loopingStopPos = -1L;
    public boolean needThumbnail;
    public boolean needFullScreen;
    public boolean isMuteWhenPlaying;
    public String videoEffect = EFFECT_DEFAULT;
    public int videoRotation;
    public long videoDuration;
    public String extraInfo;
}
