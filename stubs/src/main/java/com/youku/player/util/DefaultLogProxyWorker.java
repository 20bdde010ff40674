// Stand-in for the Youku player SDK: the log worker used until the app sets its own; writes to android.util.Log.
package com.youku.player.util;

import android.util.Log;

public class DefaultLogProxyWorker implements LogProxyWorker {
    final LogProxy owner;

    DefaultLogProxyWorker(LogProxy owner) {
        this.owner = owner;
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
