/*
 * Carries the state of one app start across an asynchronous install and picks the next step when
 * the install reports back. The constructor captures the start info, loading manager, URLs, page
 * and params. onResult records the install end time in the shared AutoHideRunnable.timeRecorder,
 * then hands success to AutoHideRunnable.startAppAfterInstall and failure to
 * AutoHideRunnable.onInstallFailed with code "10003".
 */
package com.alipay.mobile.tinyappcommon.startup;

import android.os.Bundle;

import com.alipay.mobile.nebula.appcenter.apphandler.H5StartAppInfo;
import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.callback.H5AppInstallCallback;
import com.alipay.mobile.nebula.util.H5Log;

final class AppInstallCallback implements H5AppInstallCallback {
    final H5StartAppInfo startInfo;
    final H5LoadingManager loadingManager;
    final String sourceUrl;
    final Bundle params;
    final AppInfo appInfo;
    final String startUrl;
    final String startPage;
    final String failUrl;
    final String fallbackUrl;

    AppInstallCallback(H5StartAppInfo startInfo, H5LoadingManager loadingManager
            , String sourceUrl, Bundle params, AppInfo appInfo, String startUrl,
                       String startPage, String failUrl, String fallbackUrl) {
        this.startInfo = startInfo;
        this.loadingManager = loadingManager;
        this.sourceUrl = sourceUrl;
        this.params = params;
        this.appInfo = appInfo;
        this.startUrl = startUrl;
        this.startPage = startPage;
        this.failUrl = failUrl;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public final void onResult(boolean result, boolean isUpdate) {
        AutoHideRunnable.timeRecorder.setInstallEndTime(System.currentTimeMillis());
        H5Log.d(AutoHideRunnable.TAG, "install result:" + result);
        // The isUpdate flag is not read; only result decides the branch. Failure passes failUrl
        // rather than startUrl or startPage, together with fallbackUrl.
        if (result) {
            AutoHideRunnable.startAppAfterInstall(startInfo, loadingManager, sourceUrl, params, appInfo, startUrl, startPage);
        } else {
            AutoHideRunnable.onInstallFailed(failUrl, loadingManager, startInfo, "10003", appInfo, fallbackUrl);
        }
    }

}
