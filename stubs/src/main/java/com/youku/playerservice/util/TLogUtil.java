// Stand-in for the Youku player SDK: TLogUtil.
package com.youku.playerservice.util;

import android.content.Context;

public class TLogUtil {

    public static void playLog(String message) {
    }

    public static void playErrorLog(Context context, String message, int what, int extra, int msg) {
    }
}
