/*
 * Handles the minimum-version check during startup. It logs a behaviour event that differs for
 * pass and fail, then continues to AutoHideRunnable.prepareUpdate with the captured start state.
 */
package com.alipay.mobile.tinyappcommon.startup;

import android.os.Bundle;

import com.alipay.mobile.nebula.appcenter.apphandler.H5StartAppInfo;
import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.callback.H5AppInstallCallback;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.tinyappcommon.BehaviorLogger;

final class MinVersionCheckCallback implements H5AppInstallCallback {
    final H5StartAppInfo startInfo;
    final H5LoadingManager loadingManager;
    final String sourceUrl;
    final Bundle params;
    final AppInfo appInfo;

    MinVersionCheckCallback(H5StartAppInfo startInfo, H5LoadingManager loadingManager, String sourceUrl, Bundle params, AppInfo appInfo) {
        this.startInfo = startInfo;
        this.loadingManager = loadingManager;
        this.sourceUrl = sourceUrl;
        this.params = params;
        this.appInfo = appInfo;
    }

    @Override
    public final void onResult(boolean result, boolean preparing) {
        H5Log.d(AutoHideRunnable.TAG, "checkAppxMinVersion...result: " + result);
        try {
            // Both outcomes go on to prepareUpdate; the result only chooses which event code is
            // logged with the app id. The preparing flag is not read.
            if (result) {
                BehaviorLogger.behaviorLog("a192.b7351.c17706.d31776", "appId", this.startInfo.targetAppId);
            } else {
                BehaviorLogger.behaviorLog("a192.b7351.c17706.d31775", "appId", this.startInfo.targetAppId);
            }
            AutoHideRunnable.prepareUpdate(this.startInfo, this.loadingManager, this.sourceUrl, this.params, this.appInfo);
        } catch (Throwable throwable) {
            H5Log.e(AutoHideRunnable.TAG, "checkAppxMinVersion...e:" + throwable);
        }
    }
}
