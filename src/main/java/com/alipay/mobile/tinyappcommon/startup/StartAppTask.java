/*
 * Runnable that forwards its stored start info to AutoHideRunnable.startAppWithInfo, so the start
 * can be posted as a task.
 */
package com.alipay.mobile.tinyappcommon.startup;

import com.alipay.mobile.nebula.appcenter.apphandler.H5StartAppInfo;

final class StartAppTask implements Runnable {
    final H5StartAppInfo startInfo;

    StartAppTask(H5StartAppInfo startAppInfo) {
        this.startInfo = startAppInfo;
    }

    @Override
    public final void run() {
        AutoHideRunnable.startAppWithInfo(startInfo);
    }
}
