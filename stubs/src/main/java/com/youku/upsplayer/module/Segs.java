// Stand-in for the Youku player SDK: Segs.
package com.youku.upsplayer.module;

public class Segs {

    public com.youku.U.ZzHole227 cdn_url;

    public com.youku.U.ZzHole228 rtmp_url;

    public com.youku.U.ZzHole229 fileid;

    public com.youku.U.ZzHole230 size;

    public com.youku.U.ZzHole231 total_milliseconds_video;

    public com.youku.U.ZzHole232 total_milliseconds_audio;

    public com.youku.U.ZzHole235 ad;

    public com.youku.U.ZzHole236 cdn_backup;
}
