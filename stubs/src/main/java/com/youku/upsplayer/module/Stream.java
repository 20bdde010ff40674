// Stand-in for the Youku player SDK: Stream.
package com.youku.upsplayer.module;

public class Stream {

    public com.youku.U.ZzHole211 segs;

    public com.youku.U.ZzHole212 media_type;

    public com.youku.U.ZzHole215 stream_type;

    public com.youku.U.ZzHole217 logo;

    public com.youku.U.ZzHole220 size;

    public com.youku.U.ZzHole221 milliseconds_audio;

    public com.youku.U.ZzHole222 milliseconds_video;

    public String m3u8_url;

    public CharSequence audio_lang;

    public String subtitle_lang;

    public com.youku.U.ZzHole240 stream_ext;

    public com.youku.U.ZzHole241 drm_type;

    public CharSequence encryptR_server;
}
