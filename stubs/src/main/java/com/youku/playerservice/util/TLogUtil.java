// Stand-in for the Youku player SDK: TLogUtil.
package com.youku.playerservice.util;

public class TLogUtil {

    public static com.youku.U.ZzHole204 playLog(String p0) {
        return null;
    }
}
