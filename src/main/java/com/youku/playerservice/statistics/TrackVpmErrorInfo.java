/*
 * Carries the details for one VPM error report: an optional request error, the player's extra
 * code, and the constructor's third argument, stored as isPlaying.
 */
package com.youku.playerservice.statistics;

import com.youku.playerservice.error.VideoRequestError;

public class TrackVpmErrorInfo {
    public TrackVpmErrorInfo(VideoRequestError videoRequestError, int error_extra, boolean isavtivity) {
        mVideoRequestError = videoRequestError;
        this.error_extra = error_extra;
        isPlaying = isavtivity;

    }

    public VideoRequestError mVideoRequestError;
    public int error_extra = 0;
    public boolean isPlaying;
}
