// Stand-in for the Youku player SDK: AntiTheftChainUtLogType.
package com.youku.upsplayer.module;

public class AntiTheftChainUtLogType {

    public static com.youku.U.ZzHole862 CKEYERROR;

    public static com.youku.U.ZzHole883 VODSTART;
}
