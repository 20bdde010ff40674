// Stand-in for the Youku player SDK: OrangeConfigProxyHolder.
package com.youku.player.util;

public class OrangeConfigProxyHolder {

    public static OrangeConfigProxy instance;
}
