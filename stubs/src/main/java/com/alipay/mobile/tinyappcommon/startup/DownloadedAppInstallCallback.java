package com.alipay.mobile.tinyappcommon.startup;

import com.alipay.mobile.nebula.callback.H5AppInstallCallback;

/**
 * Stand-in for the answer to installing a downloaded mini app: a good install starts it, a failed
 * one goes the install-failure way.
 */
final class DownloadedAppInstallCallback implements H5AppInstallCallback {
    private final InstallDownloadedAppTask task;

    DownloadedAppInstallCallback(InstallDownloadedAppTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean result, boolean isUpdate) {
        DownloadInstallCallback owner = task.owner;
        if (result) {
            AutoHideRunnable.startAppAfterInstall(owner.startInfo, owner.loadingManager, owner.sourceUrl,
                    owner.params, owner.appInfo, owner.startUrl, owner.startUrl);
        } else {
            AutoHideRunnable.onInstallFailed(owner.failPage, owner.loadingManager, owner.startInfo, "10003",
                    owner.appInfo, owner.fallbackUrl);
        }
    }
}
