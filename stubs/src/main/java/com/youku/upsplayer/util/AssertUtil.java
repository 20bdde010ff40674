// Stand-in for the Youku ups SDK: AssertUtil.
package com.youku.upsplayer.util;

import android.content.Context;

public class AssertUtil {

    public static boolean isApkDebuggable(Context context) {
        return (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
