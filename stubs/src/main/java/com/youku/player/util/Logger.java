// Stand-in for the Youku player SDK: Logger.
package com.youku.player.util;

public class Logger {

    public static com.youku.U.ZzHole47 d(String p0, String p1) {
        return null;
    }

    public static com.youku.U.ZzHole203 e(String p0, String p1) {
        return null;
    }

    public static com.youku.U.ZzHole624 e(String p0, Exception p1) {
        return null;
    }

    public static com.youku.U.ZzHole625 e(String p0, Error p1) {
        return null;
    }

    public static com.youku.U.ZzHole1192 e(String p0) {
        return null;
    }
}
