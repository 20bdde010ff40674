/* Stand-in for the xMedia logger: writes to logcat. */
package com.ant.phone.xmedia.log;

import android.util.Log;

public class MLog {

    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }
}
