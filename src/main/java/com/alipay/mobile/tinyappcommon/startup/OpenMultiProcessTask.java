/*
 * Runnable that hands the start info and loading manager to AutoHideRunnable.openMultiProcess.
 * Unlike StartAppAndExitTask, it neither checks readiness nor exits the loading view afterwards.
 */
package com.alipay.mobile.tinyappcommon.startup;

import com.alipay.mobile.nebula.appcenter.apphandler.H5StartAppInfo;
import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.util.H5Log;

final class OpenMultiProcessTask implements Runnable {
    final H5StartAppInfo startInfo;
    final H5LoadingManager loadingManager;

    OpenMultiProcessTask(H5StartAppInfo startInfo, H5LoadingManager loadingManager) {
        this.startInfo = startInfo;
        this.loadingManager = loadingManager;
    }

    @Override
    public final void run() {
        H5Log.d(AutoHideRunnable.TAG, "begin startApp openMultiProcess");
        AutoHideRunnable.openMultiProcess(startInfo, loadingManager);
    }
}
