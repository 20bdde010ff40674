// Stand-in for the Youku player SDK: PlayerUtil.
package com.youku.playerservice.util;

import android.content.Context;

public class PlayerUtil {

    public static String getIp(Context p0) {
        return null;
    }

    public static int getScreentResolutionHeight(Context p0) {
        return null;
    }

    public static String intToIP(int p0) {
        return null;
    }

    public static boolean isVid(String p0) {
        return null;
    }

    public static int getNetType(Context p0) {
        return null;
    }

    public static String urlEncoder(String p0) {
        return null;
    }
}
