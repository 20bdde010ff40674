// Stand-in for the Youku player SDK: holds the one LogProxy.
package com.youku.player.util;

final class LogProxyHolder {
    static final LogProxy instance = new LogProxy();
}
