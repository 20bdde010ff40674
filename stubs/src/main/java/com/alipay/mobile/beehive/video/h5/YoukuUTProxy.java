// Stand-in for the beehive video player: where the Youku player's statistics go (analytics: a
// plain stand-in that only logs them).
package com.alipay.mobile.beehive.video.h5;

import com.alipay.mobile.beehive.video.utils.LogUtils;
import com.youku.playerservice.statistics.proxy.UtEventSender;

import java.util.Map;
import java.util.Set;

public class YoukuUTProxy implements UtEventSender {
    private static final String TAG = "YoukuUTProxy";

    @Override
    public void register(Set<String> monitorPoints, Set<String> dimensions) {
        LogUtils.d(TAG, "register, monitorPoints=" + monitorPoints + ", dimensions=" + dimensions);
    }

    @Override
    public void commit(Map<String, String> dimensions, Map<String, Double> monitors) {
        LogUtils.d(TAG, "commit, dimensions=" + dimensions + ", monitors=" + monitors);
    }

    @Override
    public void sendEvent(Map<String, String> eventParams) {
        LogUtils.d(TAG, "sendEvent, " + eventParams);
    }
}
