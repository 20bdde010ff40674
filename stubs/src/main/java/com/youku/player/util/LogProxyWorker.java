// Stand-in for the Youku player SDK: LogProxyWorker.
package com.youku.player.util;

public interface LogProxyWorker {
}
