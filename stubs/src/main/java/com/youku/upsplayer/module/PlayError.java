// Stand-in for the Youku ups SDK: PlayError, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class PlayError {

    public String note;

    public int code;
}
