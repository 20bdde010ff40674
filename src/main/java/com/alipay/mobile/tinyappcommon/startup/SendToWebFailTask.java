/*
 * Runnable that tells the loading view about a web failure once the view is ready.
 */
package com.alipay.mobile.tinyappcommon.startup;

import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5Utils;

final class SendToWebFailTask implements Runnable {
    final H5LoadingManager loadingManager;

    SendToWebFailTask(H5LoadingManager h5LoadingManager) {
        this.loadingManager = h5LoadingManager;
    }

    @Override
    public final void run() {
        if (null != this.loadingManager && loadingManager.isReady()) {
            H5Log.d(AutoHideRunnable.TAG, "sendToWebFail");
            this.loadingManager.sendToWebFail();
        } else {
            H5Log.d(AutoHideRunnable.TAG, "h5page is null");
            // Null or not ready: one SendToWebFailRetryTask is posted to the main thread after
            // 1000 ms, so at most two attempts are made.
            H5Utils.runOnMain(new SendToWebFailRetryTask(this), 1000L);
        }
    }
}
