/*
 * Receives the outcome of a fallback attempt for an app start. On success it removes
 * "nebula_force_offline" from the start params, then opens the app via AutoHideRunnable.openApp.
 * On failure it passes the reason to AutoHideRunnable.handleFallbackFailure.
 */
package com.alipay.mobile.tinyappcommon.startup;

import com.alipay.mobile.nebula.appcenter.apphandler.H5AppHandlerUtil;
import com.alipay.mobile.nebula.appcenter.apphandler.H5StartAppInfo;
import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.util.H5Log;

final class FallbackResultCallback implements H5AppHandlerUtil.FallbackResult {
    final H5StartAppInfo startInfo;
    final H5LoadingManager loadingManager;

    FallbackResultCallback(H5StartAppInfo startInfo, H5LoadingManager loadingManager) {
        this.startInfo = startInfo;
        this.loadingManager = loadingManager;
    }

    @Override
    public final void onResult(boolean result, String reason) {
        H5Log.d(AutoHideRunnable.TAG, "tryFallback " + result + " reason:" + reason);
        if (result) {
            // The flag is removed before openApp, so the reopened start no longer carries the
            // forced offline flag.
            startInfo.params.remove("nebula_force_offline");
            AutoHideRunnable.openApp(startInfo, loadingManager);
        } else {
            AutoHideRunnable.handleFallbackFailure(startInfo, reason, loadingManager);
        }
    }
}
