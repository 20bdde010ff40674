// Stand-in for the Youku ups SDK: Playlog, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class Playlog {
    public String lastpoint;
}
