// Stand-in for the Youku player SDK: OrangeConfigProxyGetter.
package com.youku.player.util;

public interface OrangeConfigProxyGetter {

    String getConfig(String p0, String p1, String p2);
}
