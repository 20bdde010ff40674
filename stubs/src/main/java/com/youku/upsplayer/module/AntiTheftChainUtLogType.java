// Stand-in for the Youku ups SDK: the kinds of anti-theft-chain log lines.
package com.youku.upsplayer.module;

public enum AntiTheftChainUtLogType {
    VODSTART, CKEYERROR
}
