// Stand-in for the Youku player SDK: Logger.
package com.youku.upsplayer.util;

public class Logger {

    public static com.youku.U.ZzHole637 e(String p0, String p1) {
        return null;
    }

    public static com.youku.U.ZzHole640 d(String p0, String p1) {
        return null;
    }
}
