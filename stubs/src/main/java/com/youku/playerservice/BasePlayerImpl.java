// Stand-in for the Youku player SDK: BasePlayerImpl.
package com.youku.playerservice;

import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.error.VideoRequestError;

public class BasePlayerImpl {

    public com.youku.U.ZzHole678 stop() {
        return null;
    }

    public com.youku.U.ZzHole679 mPlayEventListeners;

    public com.youku.U.ZzHole683 mPlayStatisticListeners;

    public int mCurrentState;

    public com.youku.U.ZzHole695 onNoTrackStartLoading() {
        return null;
    }

    public com.youku.U.ZzHole696 onNoTrackEndLoading() {
        return null;
    }

    public com.youku.U.ZzHole704 getVideoInfo() {
        return null;
    }

    public com.youku.U.ZzHole709 mVideoInfo;

    public com.youku.U.ZzHole710 onCompletion(Object p0) {
        return null;
    }

    public com.youku.U.ZzHole711 mMediaPlayer;

    public boolean isSeeking;

    public com.youku.U.ZzHole717 start() {
        return null;
    }

    public com.youku.U.ZzHole718 onSeekTo() {
        return null;
    }

    public int mTargetState;

    public com.youku.U.ZzHole726 onStart() {
        return null;
    }

    public com.youku.U.ZzHole733 onPreparing() {
        return null;
    }

    public com.youku.U.ZzHole757 mPlayTimeTrack;

    public com.youku.U.ZzHole760 onGetVideoInfoSuccess(SdkVideoInfo p0) {
        return null;
    }

    public com.youku.U.ZzHole761 onGetVideoInfoFailed(VideoRequestError p0) {
        return null;
    }
}
