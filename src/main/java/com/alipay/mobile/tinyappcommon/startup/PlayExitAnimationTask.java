/*
 * Runnable that plays the loading view's exit animation only when the manager is non-null and
 * ready. Otherwise it does nothing and does not retry.
 */
package com.alipay.mobile.tinyappcommon.startup;

import com.alipay.mobile.nebula.appcenter.apphandler.loadingview.H5LoadingManager;
import com.alipay.mobile.nebula.util.H5Log;

final class PlayExitAnimationTask implements Runnable {
    final H5LoadingManager loadingManager;

    PlayExitAnimationTask(H5LoadingManager h5LoadingManager) {
        this.loadingManager = h5LoadingManager;
    }

    @Override
    public final void run() {
        if (null != this.loadingManager && loadingManager.isReady()) {
            H5Log.d(AutoHideRunnable.TAG, "playExitAnimation");
            this.loadingManager.playExitAnimation();
        }
    }
}
