// Stand-in for the Youku ups SDK: Subtitle, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class Subtitle {
    public String url;
    public String subtitle_lang;
}
