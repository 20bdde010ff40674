// Stand-in for the Youku ups SDK: AudioLang, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class AudioLang {
    public String langcode;
    public String vid;
    public String lang;
}
