// Stand-in for the Youku player SDK: where the ups request SDK's log lines go.
package com.youku.upsplayer.util;

import com.youku.player.util.LogProxyWorker;

public class UpsLogProxy {
    private static final UpsLogProxy INSTANCE = new UpsLogProxy();

    private LogProxyWorker mProxy;

    public static UpsLogProxy getInstance() {
        return INSTANCE;
    }

    public void setProxy(LogProxyWorker proxy) {
        mProxy = proxy;
    }

    public LogProxyWorker getProxy() {
        return mProxy;
    }
}
