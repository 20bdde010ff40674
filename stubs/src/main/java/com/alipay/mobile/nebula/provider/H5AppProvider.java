package com.alipay.mobile.nebula.provider;

import android.os.Bundle;

import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.callback.H5AppInstallCallback;

/**
 * Stand-in for the mini-app center the app hands in (none in this client): app records and
 * installs.
 */
public interface H5AppProvider {
    AppInfo getAppInfo(String appId, String version);

    void installApp(String appId, String version);

    void installApp(String appId, String version, H5AppInstallCallback callback);

    void showOfflinePage(String appId, Bundle params);
}
