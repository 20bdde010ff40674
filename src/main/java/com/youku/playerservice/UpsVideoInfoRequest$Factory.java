package com.youku.playerservice;

import android.content.Context;

import com.youku.playerservice.statistics.PlayTimeTrack;

/**
 * UpsVideoInfoRequest的Factory
 */
public final class UpsVideoInfoRequest$Factory implements VideoInfoRequest$Factory {
    private PlayerConfig mPlayerConfig;
    private Context mContext;
    private PlayTimeTrack mPlayTimeTrack;

    /**
     * Holds the shared dependencies so each createVideoInfoRequest can build a new request from
     * them.
     */
    public UpsVideoInfoRequest$Factory(Context context, PlayerConfig config, PlayTimeTrack track) {
        mContext = context;
        mPlayTimeTrack = track;
        mPlayerConfig = config;
    }

    @Override
    public final VideoInfoRequest createVideoInfoRequest(PlayVideoInfo playVideoInfo) {
        // A new request on every call, so cancelling one has no effect on the others; the
        // playVideoInfo argument is not used here.
        return new UpsVideoInfoRequest(mContext, mPlayerConfig, mPlayTimeTrack);
    }
}
