/*
 * Runnable that closes the loading view only when the loading manager reports ready; when it is
 * not ready it does nothing and schedules no retry. The manager must not be null, unlike
 * SafeExitLoadingTask, which checks for that.
 */
package com.alipay.mobile.tinyappcommon.startup;

import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.util.H5Log;

final class ExitLoadingTask implements Runnable {
    final H5LoadingManager loadingManager;
    ExitLoadingTask(H5LoadingManager h5LoadingManager) {
        this.loadingManager = h5LoadingManager;
    }

    @Override
    public final void run() {
        if (loadingManager.isReady()) {
            H5Log.d(AutoHideRunnable.TAG, "exit");
            loadingManager.exit();
        }
    }
}
