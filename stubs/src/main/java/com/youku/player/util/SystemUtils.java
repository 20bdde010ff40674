// Stand-in for the Youku player SDK: SystemUtils.
package com.youku.player.util;

public class SystemUtils {

    public static int getInt(String p0, int p1) {
        return null;
    }
}
