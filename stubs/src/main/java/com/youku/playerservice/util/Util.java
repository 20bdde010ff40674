// Stand-in for the Youku player SDK: Util.
package com.youku.playerservice.util;

import android.content.Context;

public class Util {

    public static boolean hasInternet(Context p0) {
        return null;
    }
}
