package com.alipay.mobile.nebula.appcenter.apphandler.loadingview;

import com.alipay.mobile.nebula.appcenter.model.AppInfo;

/**
 * Stand-in for the loading screen shown while a mini app starts.
 */
public interface H5LoadingManager {
    boolean isReady();

    void exit();

    void playExitAnimation();

    void sendToWebFail();

    void update(AppInfo appInfo);
}
