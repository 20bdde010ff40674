/*
 * Runnable that, once the loading manager is non-null and ready, opens the app through
 * AutoHideRunnable.openMultiProcess and then exits the loading view. Otherwise it does nothing and
 * schedules no retry.
 */
package com.alipay.mobile.tinyappcommon.startup;

import com.alipay.mobile.nebula.appcenter.apphandler.H5StartAppInfo;
import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.util.H5Log;

final class StartAppAndExitTask implements Runnable {
    final H5LoadingManager loadingManager;
    final H5StartAppInfo startInfo;

    StartAppAndExitTask(H5LoadingManager h5LoadingManager, H5StartAppInfo h5StartAppInfo) {
        this.loadingManager = h5LoadingManager;
        this.startInfo = h5StartAppInfo;
    }

    @Override
    public final void run() {
        if (null != loadingManager && loadingManager.isReady()) {
            H5Log.d(AutoHideRunnable.TAG, "startApp");
            // Opening comes first, so the app start is issued before the loading view is closed.
            AutoHideRunnable.openMultiProcess(startInfo, loadingManager);
            H5Log.d(AutoHideRunnable.TAG, "exit");
            loadingManager.exit();
        }
    }
}
