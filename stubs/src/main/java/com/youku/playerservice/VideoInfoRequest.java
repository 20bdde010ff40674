// Stand-in for the Youku player SDK: a request for a video's play info.
package com.youku.playerservice;

import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.error.VideoRequestError;
import com.youku.upsplayer.data.ConnectStat;

public interface VideoInfoRequest {

    void request(PlayVideoInfo playVideoInfo, Callback callback);

    void cancel();

    interface Callback {
        void onSuccess(SdkVideoInfo sdkVideoInfo);

        void onFailure(VideoRequestError error);

        void onStat(ConnectStat connectStat);
    }

    interface Factory {
        VideoInfoRequest createVideoInfoRequest(PlayVideoInfo playVideoInfo);
    }

    void setSupportSubtitle(boolean supportSubtitile);

    PlayVideoInfo getPlayVideoInfo();
}
