// Stand-in for the Youku ups SDK: one stream of the video played before or after the main one.
package com.youku.upsplayer.module;

public class PreVideoStream {
    public String stream_type;
    public PreVideoSegs[] segs;
}
