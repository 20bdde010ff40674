// Stand-in for the beehive video player: sends the Youku player's log to the beehive log.
package com.alipay.mobile.beehive.video.h5;

import com.alipay.mobile.beehive.video.utils.LogUtils;
import com.youku.player.util.LogProxyWorker;

public class YoukuLogProxy implements LogProxyWorker {
    @Override
    public void d(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }
}
