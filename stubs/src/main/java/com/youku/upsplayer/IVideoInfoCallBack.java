// Stand-in for the Youku ups SDK: IVideoInfoCallBack.
package com.youku.upsplayer;

import com.youku.upsplayer.data.ConnectStat;
import com.youku.upsplayer.module.VideoInfo;

public interface IVideoInfoCallBack {

    void onGetVideoInfoResult(VideoInfo vInfo, ConnectStat stat);
}
