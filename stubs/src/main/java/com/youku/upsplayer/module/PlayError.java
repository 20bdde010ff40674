// Stand-in for the Youku player SDK: PlayError.
package com.youku.upsplayer.module;

public class PlayError {

    public String note;

    public int code;
}
