// Stand-in for the Youku player SDK: UpsLogProxy.
package com.youku.upsplayer.util;

public class UpsLogProxy {

    public static com.youku.U.ZzHole653 getInstance() {
        return null;
    }
}
