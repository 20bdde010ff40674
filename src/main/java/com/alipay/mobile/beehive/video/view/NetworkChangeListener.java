/*
 * Shows the "network_hint" view once, when the connection moves from WiFi to a network ranked at
 * or after NETWORK_MOBILE_FAST, unless the current video is cached or local.
 */
package com.alipay.mobile.beehive.video.view;

import com.alipay.mobile.beehive.util.NetworkUtil;

final class NetworkChangeListener implements NetworkUtil.NetworkListener {
    final BeeVideoPlayerView outer;

    NetworkChangeListener(BeeVideoPlayerView view) {
        outer = view;
    }

    @Override
    public final void onNetworkChanged(NetworkUtil.Network oldNetwork, NetworkUtil.Network newNetwork) {
        // The ordinal test depends on the Network enum's declaration order. isNetworkHintShowed
        // keeps the hint from appearing again on later switches.
        if (!outer.isNetworkHintShowed && !outer.mVideoController.isCurrentVideoCachedOrLocal()
                && oldNetwork == NetworkUtil.Network.NETWORK_WIFI && newNetwork.ordinal() >= NetworkUtil.Network.NETWORK_MOBILE_FAST.ordinal()) {
            outer.showOrHideView("network_hint", true, true, true);
            outer.isNetworkHintShowed = true;
        }
    }
}
