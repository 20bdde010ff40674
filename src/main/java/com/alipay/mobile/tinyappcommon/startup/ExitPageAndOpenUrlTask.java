/*
 * Runnable that closes the loading view and then opens url, once the loading manager is ready.
 */
package com.alipay.mobile.tinyappcommon.startup;

import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

final class ExitPageAndOpenUrlTask implements Runnable {
    final H5LoadingManager loadingManager;
    final String url;

    ExitPageAndOpenUrlTask(H5LoadingManager h5LoadingManager, String url) {
        this.loadingManager = h5LoadingManager;
        this.url = url;
    }

    @Override
    public final void run() {
        if (loadingManager.isReady()) {
            loadingManager.exit();
            H5Utils.openUrl(url);
            return;
        }

        // Not ready: the shared AutoHideRunnable.retryCount is bumped, and exitPageAndOpenUrl is
        // asked again while it stays at or below maxRetry. For example, with maxRetry 3, a fourth
        // failed attempt stops retrying and the url is not opened.
        AutoHideRunnable.retryCount = AutoHideRunnable.retryCount + 1;
        H5Log.d(AutoHideRunnable.TAG, "exitPageAndOpenUrl not ready ,send again " + AutoHideRunnable.retryCount);
        if (AutoHideRunnable.retryCount <= AutoHideRunnable.maxRetry) {
            AutoHideRunnable.exitPageAndOpenUrl(url, loadingManager);
        }
    }
}
