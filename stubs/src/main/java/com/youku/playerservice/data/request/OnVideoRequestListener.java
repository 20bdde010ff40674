// Stand-in for the Youku player SDK: OnVideoRequestListener.
package com.youku.playerservice.data.request;

import com.youku.upsplayer.data.ConnectStat;
import com.youku.playerservice.data.SdkVideoInfo;
import com.youku.playerservice.error.VideoRequestError;

public interface OnVideoRequestListener {

    com.youku.U.ZzHole766 onSuccess(SdkVideoInfo p0);

    com.youku.U.ZzHole826 onFailed(VideoRequestError p0);

    com.youku.U.ZzHole897 onStat(ConnectStat p0);
}
