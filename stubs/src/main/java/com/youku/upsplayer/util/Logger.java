// Stand-in for the Youku ups SDK: its log, written through UpsLogProxy's worker when one is set.
package com.youku.upsplayer.util;

import com.youku.player.util.LogProxyWorker;

public class Logger {

    public static void d(String tag, String msg) {
        LogProxyWorker proxy = UpsLogProxy.getInstance().getProxy();
        if (proxy != null) {
            proxy.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        LogProxyWorker proxy = UpsLogProxy.getInstance().getProxy();
        if (proxy != null) {
            proxy.e(tag, msg);
        }
    }
}
