// Stand-in for the Youku ups SDK: StreamExt, part of the play info the ups server answers.
package com.youku.upsplayer.module;

public class StreamExt {
    public String chinaDrmExtInf;
    public String copyright_key;
    public int skipCnt;
}
