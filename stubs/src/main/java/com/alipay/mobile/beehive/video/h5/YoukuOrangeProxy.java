// Stand-in for the beehive video player: the Youku player's remote switches; none is set here, so each reads its default.
package com.alipay.mobile.beehive.video.h5;

import com.youku.player.util.OrangeConfigProxyGetter;

public class YoukuOrangeProxy implements OrangeConfigProxyGetter {
    @Override
    public String getConfig(String namespace, String key, String defVal) {
        return defVal;
    }
}
