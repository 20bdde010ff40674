// Stand-in for the Youku player SDK: holds the one OrangeConfigProxy.
package com.youku.player.util;

final class OrangeConfigProxyHolder {
    static final OrangeConfigProxy instance = new OrangeConfigProxy();
}
