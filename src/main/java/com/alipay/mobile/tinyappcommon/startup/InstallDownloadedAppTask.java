/*
 * Runnable that installs the owner callback's downloaded app version and reports through a
 * DownloadedAppInstallCallback; it does nothing when the owner has no provider.
 */
package com.alipay.mobile.tinyappcommon.startup;

final class InstallDownloadedAppTask implements Runnable {
    final DownloadInstallCallback owner;

    InstallDownloadedAppTask(DownloadInstallCallback downloadInstallCallback) {
        this.owner = downloadInstallCallback;
    }

    @Override
    public final void run() {
        if (owner.provider != null) {
            owner.provider.installApp(owner.startInfo.targetAppId, owner.appInfo.version, new DownloadedAppInstallCallback(this));
        }
    }
}
