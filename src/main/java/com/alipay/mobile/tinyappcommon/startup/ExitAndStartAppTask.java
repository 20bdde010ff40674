/*
 * Runnable that opens the app through AutoHideRunnable.openApp with the stored start info and
 * loading manager, without first checking whether the loading manager exists or is ready.
 */
package com.alipay.mobile.tinyappcommon.startup;

import com.alipay.mobile.nebula.appcenter.apphandler.H5StartAppInfo;
import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.util.H5Log;

final class ExitAndStartAppTask implements Runnable {
    final H5StartAppInfo startInfo;
    final H5LoadingManager loadingManager;

    ExitAndStartAppTask(H5StartAppInfo startAppInfo, H5LoadingManager h5LoadingManager) {
        this.startInfo = startAppInfo;
        this.loadingManager = h5LoadingManager;
    }

    @Override
    public final void run() {
        H5Log.d(AutoHideRunnable.TAG, "exitAndStartApp runOnMain");
        AutoHideRunnable.openApp(startInfo, this.loadingManager);
    }
}
