/*
 * Runnable that closes the loading view and shows the client upgrade prompt for url once the
 * manager is ready. Otherwise it retries through AutoHideRunnable.handleUpgrade.
 */
package com.alipay.mobile.tinyappcommon.startup;

import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.provider.H5AppClientUpgradeProvider;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

final class ShowClientUpgradeTask implements Runnable {
    final H5LoadingManager loadingManager;
    final String url;

    ShowClientUpgradeTask(H5LoadingManager h5LoadingManager, String url) {
        this.loadingManager = h5LoadingManager;
        this.url = url;
    }

    @Override
    public final void run() {
        if (loadingManager.isReady()) {
            this.loadingManager.exit();
            H5AppClientUpgradeProvider h5AppClientUpgradeProvider = (H5AppClientUpgradeProvider) H5Utils
                    .getProvider(H5AppClientUpgradeProvider.class.getName());
            // Without an upgrade provider the loading view is still closed, but no upgrade prompt
            // is shown.
            if (h5AppClientUpgradeProvider != null) {
                h5AppClientUpgradeProvider.showAppClientUpgrade(url);
                return;
            }
            return;
        }

        // This task shares AutoHideRunnable.retryCount with ExitPageAndOpenUrlTask, so retries
        // from either task count against the same maxRetry. Neither task resets the count.
        AutoHideRunnable.retryCount = AutoHideRunnable.retryCount + 1;
        H5Log.d(AutoHideRunnable.TAG, "exitPageAndOpenUrl not ready ,send again " + AutoHideRunnable.retryCount);
        if (AutoHideRunnable.retryCount <= AutoHideRunnable.maxRetry) {
            AutoHideRunnable.handleUpgrade(this.url, this.loadingManager);
        }
    }
}
