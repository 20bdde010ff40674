/*
 * Runnable queued by DownloadFinishCallback that reports a finished download to
 * AutoHideRunnable.onDownloadFinished, reading appId, version and provider from that callback.
 */
package com.alipay.mobile.tinyappcommon.startup;

final class DownloadFinishTask implements Runnable {
    final DownloadFinishCallback downloadCallback;

    DownloadFinishTask(DownloadFinishCallback downloadFinishCallback) {
        downloadCallback = downloadFinishCallback;
    }

    @Override
    public final void run() {
        AutoHideRunnable.onDownloadFinished(downloadCallback.appId, downloadCallback.appInfo.version, downloadCallback.provider);
    }
}
