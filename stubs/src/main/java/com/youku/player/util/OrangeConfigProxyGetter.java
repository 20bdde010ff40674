// Stand-in for the Youku player SDK: answers the player's remote switches.
package com.youku.player.util;

public interface OrangeConfigProxyGetter {
    String getConfig(String namespace, String key, String defVal);
}
