/*
 * Runnable wrapper so provider.installApp(appId, appVersion) can run on an executor; it passes no
 * callback, so the result is not observed here.
 */
package com.alipay.mobile.tinyappcommon.startup;

import com.alipay.mobile.nebula.provider.H5AppProvider;

final class InstallAppTask implements Runnable {
    final H5AppProvider provider;
    final String appId;
    final String appVersion;

    InstallAppTask(H5AppProvider h5AppProvider, String appId, String appVersion) {
        this.provider = h5AppProvider;
        this.appId = appId;
        this.appVersion = appVersion;
    }

    @Override
    public final void run() {
        provider.installApp(appId, appVersion);
    }
}
