/*
 * Takes the update-preparation result and marks the start params as having passed the minimum
 * version check. It then proceeds to AutoHideRunnable.doUpdateApp on success, or to
 * AutoHideRunnable.handleUpgrade on failure.
 */
package com.alipay.mobile.tinyappcommon.startup;

import android.os.Bundle;

import com.alipay.mobile.nebula.appcenter.apphandler.H5StartAppInfo;
import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.callback.H5UpdateAppCallback;
import com.alipay.mobile.nebula.util.H5Log;

final class PrepareUpdateCallback extends H5UpdateAppCallback {
    final H5StartAppInfo startInfo;
    final AppInfo appInfo;
    final H5LoadingManager loadingManager;
    final String sourceUrl;
    final Bundle params;
    final String startUrl;
    final String failUrl;

    PrepareUpdateCallback(H5StartAppInfo startInfo, AppInfo appInfo, H5LoadingManager loadingManager, String sourceUrl, Bundle params, String startUrl, String failUrl) {
        this.startInfo = startInfo;
        this.appInfo = appInfo;
        this.loadingManager = loadingManager;
        this.sourceUrl = sourceUrl;
        this.params = params;
        this.startUrl = startUrl;
        this.failUrl = failUrl;
    }

    @Override
    public final void onResult(boolean result, boolean limit) {
        H5Log.d(AutoHideRunnable.TAG, "prepareUpdate...result: " + result);
        Bundle bootParams = this.startInfo.params;
        // Params are created when missing, so the flag can always be written into startInfo
        // itself.
        if (bootParams == null) {
            bootParams = new Bundle();
            this.startInfo.params = bootParams;
        }
        // The flag is set for success and failure alike, before branching.
        bootParams.putBoolean("hasCheckedMinAppxVersion", true);
        if (result) {
            AutoHideRunnable.doUpdateApp(this.startInfo, appInfo, loadingManager, sourceUrl, params, startUrl, failUrl);
            return;
        }

        // Failure passes the target app id as handleUpgrade's first argument;
        // ShowClientUpgradeTask's retry passes a url in that same slot.
        AutoHideRunnable.handleUpgrade(this.startInfo.targetAppId, this.loadingManager);
    }

}
