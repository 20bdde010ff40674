// Stand-in for the Youku ups SDK: Segs, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class Segs {

    public String cdn_url;

    public String rtmp_url;

    public String fileid;

    public long size;

    public int total_milliseconds_video;

    public int total_milliseconds_audio;

    public String ad;

    public String cdn_backup;
}
