package com.alipay.android.phone.mobilecommon.multimedia.video.data;

/**
 * Stand-in for what a short-video view plays: the video (a URL when the type is TYPE_URL), the
 * business, sound, cache and how often progress is reported.
 */
public class VideoPlayParams {
    public static final int TYPE_URL = 1;

    public int mType;
    public String mVideoId;
    public String mBizId;
    public String mEffect;
    public boolean mEnableAudio = true;
    public boolean mEnableCache = true;
    public int mProgressInterval = 1000;
}
