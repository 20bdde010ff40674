// Stand-in for the Youku player SDK: TLogUtil.
package com.youku.playerservice.util;

import android.content.Context;

public class TLogUtil {

    public static void playLog(String p0) {
    }

    public static void playErrorLog(Context p0, String p1, int p2, int p3, int p4) {
    }
}
