/*
 * Runnable that exits the loading view when the manager exists and is ready; a null or unready
 * manager is skipped without a retry.
 */
package com.alipay.mobile.tinyappcommon.startup;

import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.util.H5Log;

final class SafeExitLoadingTask implements Runnable {
    final H5LoadingManager loadingManager;

    SafeExitLoadingTask(H5LoadingManager h5LoadingManager) {
        this.loadingManager = h5LoadingManager;
    }

    @Override
    public final void run() {
        if (null != loadingManager && loadingManager.isReady()) {
            H5Log.d(AutoHideRunnable.TAG, "exit");
            loadingManager.exit();
        }
    }
}
