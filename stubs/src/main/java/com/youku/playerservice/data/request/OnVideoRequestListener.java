// Stand-in for the Youku player SDK: OnVideoRequestListener.
package com.youku.playerservice.data.request;

import com.youku.upsplayer.data.ConnectStat;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.error.VideoRequestError;

public interface OnVideoRequestListener {

    void onSuccess(SdkVideoInfo sdkVideoInfo);

    void onFailed(VideoRequestError videoRequestError);

    void onStat(ConnectStat connectStat);
}
