// Stand-in for the Youku player SDK: LogProxyHolder.
package com.youku.player.util;

public class LogProxyHolder {

    public static LogProxy instance;
}
