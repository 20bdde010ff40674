/*
 * Single retry for SendToWebFailTask. It reads the owner's loading manager and sends the web
 * failure if that manager is ready; otherwise it only logs and gives up.
 */
package com.alipay.mobile.tinyappcommon.startup;

import com.alipay.mobile.nebula.util.H5Log;

final class SendToWebFailRetryTask implements Runnable {
    final SendToWebFailTask owner;
    SendToWebFailRetryTask(SendToWebFailTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        if (null != owner.loadingManager && owner.loadingManager.isReady()) {
            H5Log.d(AutoHideRunnable.TAG, "sendToWebFail again");
            owner.loadingManager.sendToWebFail();
        } else {
            H5Log.d(AutoHideRunnable.TAG, "h5page is null not try");
        }
    }
}
