// Stand-in for the Youku player SDK: AssertUtil.
package com.youku.upsplayer.util;

import android.content.Context;

public class AssertUtil {

    public static boolean isApkDebuggable(Context p0) {
        return null;
    }
}
