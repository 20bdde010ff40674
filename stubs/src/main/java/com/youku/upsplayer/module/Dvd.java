// Stand-in for the Youku ups SDK: Dvd, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class Dvd {

    public String head;

    public String tail;

    public AudioLang[] audiolang;
}
