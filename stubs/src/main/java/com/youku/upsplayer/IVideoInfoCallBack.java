// Stand-in for the Youku player SDK: IVideoInfoCallBack.
package com.youku.upsplayer;

public interface IVideoInfoCallBack {
}
