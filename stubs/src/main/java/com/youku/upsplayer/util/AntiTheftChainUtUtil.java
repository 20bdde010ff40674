// Stand-in for the Youku player SDK: AntiTheftChainUtUtil.
package com.youku.upsplayer.util;

import com.youku.upsplayer.module.UtAntiTheaftBean;

public class AntiTheftChainUtUtil {

    public static com.youku.U.ZzHole1360 utlog(ZzHole837 p0, ZzHole862 p1, ZzHole851 p2) {
        return null;
    }

    public static com.youku.U.ZzHole1361 utlog(ZzHole837 p0, ZzHole883 p1, UtAntiTheaftBean p2) {
        return null;
    }
}
