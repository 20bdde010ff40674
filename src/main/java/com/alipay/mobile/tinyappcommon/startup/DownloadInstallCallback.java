/*
 * Download callback for an app package that either installs it or ends the start as failed. On
 * finish it stamps the download end and install start times in the shared timeRecorder. It then
 * queues an InstallDownloadedAppTask on the "URGENT_DISPLAY" executor, which reads this object's
 * fields. On failure it records the download end time and reports install failure with code
 * "10009".
 */
package com.alipay.mobile.tinyappcommon.startup;

import android.os.Bundle;

import com.alipay.mobile.nebula.appcenter.apphandler.H5StartAppInfo;
import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.appcenter.download.H5DownloadCallback;
import com.alipay.mobile.nebula.appcenter.download.H5DownloadRequest;
import com.alipay.mobile.nebula.appcenter.model.AppInfo;
import com.alipay.mobile.nebula.provider.H5AppProvider;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

final class DownloadInstallCallback extends H5DownloadCallback {
    final H5AppProvider provider;
    final H5StartAppInfo startInfo;
    final AppInfo appInfo;
    final H5LoadingManager loadingManager;
    final String sourceUrl;
    final Bundle params;
    final String startUrl;
    final String failUrl;
    final String failPage;
    final String fallbackUrl;

    DownloadInstallCallback(H5AppProvider h5AppProvider, H5StartAppInfo startInfo, AppInfo appInfo, H5LoadingManager loadingManager, String sourceUrl, Bundle params, String startUrl, String failUrl, String failPage, String fallbackUrl) {
        this.provider = h5AppProvider;
        this.startInfo = startInfo;
        this.appInfo = appInfo;
        this.loadingManager = loadingManager;
        this.sourceUrl = sourceUrl;
        this.params = params;
        this.startUrl = startUrl;
        this.failUrl = failUrl;
        this.failPage = failPage;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public final void onFinish(H5DownloadRequest h5DownloadRequest, String path) {
        AutoHideRunnable.timeRecorder.setDownloadEndTime(System.currentTimeMillis());
        // Download end and install start get nearly the same moment, read by two separate clock
        // calls.
        AutoHideRunnable.timeRecorder.setInstallTime(System.currentTimeMillis());
        H5Log.d(AutoHideRunnable.TAG, "onFinish:" + path);
        H5Utils.getExecutor("URGENT_DISPLAY").execute(new InstallDownloadedAppTask(this));
    }

    @Override
    public final void onFailed(H5DownloadRequest h5DownloadRequest, int errorCode, String errorMsg) {
        AutoHideRunnable.timeRecorder.setDownloadEndTime(System.currentTimeMillis());
        // With no AppInfo the failure is only logged and onInstallFailed is not called.
        if (this.appInfo == null) {
            H5Log.d(AutoHideRunnable.TAG, "appInfo == null");
            return;
        }

        H5Log.d(AutoHideRunnable.TAG, "onFailed" + errorCode + errorMsg);
        // Failure uses failPage and code "10009"; errorCode and errorMsg only reach the log.
        AutoHideRunnable.onInstallFailed(failPage, loadingManager, startInfo, "10009", appInfo, fallbackUrl);
    }
}
