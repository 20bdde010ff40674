// Stand-in for the Youku ups SDK: AfterVideoInfo, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class AfterVideoInfo {

    public PreVideoStream[] stream;
}
