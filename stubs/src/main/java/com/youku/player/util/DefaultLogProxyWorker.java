// Stand-in for the Youku player SDK: DefaultLogProxyWorker.
package com.youku.player.util;

public class DefaultLogProxyWorker {
}
