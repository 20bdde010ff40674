// Stand-in for the Youku player SDK: where the player's log lines go.
package com.youku.player.util;

public interface LogProxyWorker {
    void d(String tag, String msg);

    void e(String tag, String msg);
}
