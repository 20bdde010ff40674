// Stand-in for the Youku ups SDK: Stream, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class Stream {

    public Segs[] segs;

    public String media_type;

    public String stream_type;

    public String logo;

    public long size;

    public int milliseconds_audio;

    public int milliseconds_video;

    public String m3u8_url;

    public String audio_lang;

    public String subtitle_lang;

    public StreamExt stream_ext;

    public String drm_type;

    public String encryptR_server;
}
