package com.alipay.mobile.nebula.appcenter.apphandler.loadingview;

import android.os.Bundle;

import com.alipay.mobile.nebula.appcenter.apphandler.H5StartAppInfo;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;

/**
 * Stand-in for the mini-app cache: the start parameters carry the app's kind.
 */
public class H5NebulaAppCacheManager {
    public static void setAppType(H5StartAppInfo startInfo, AppInfo appInfo, Bundle startParams) {
        if (appInfo != null && appInfo.app_type != null) {
            startParams.putString("appType", appInfo.app_type);
        }
    }
}
