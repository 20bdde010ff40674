package com.alipay.android.phone.mobilecommon.dynamicrelease.callback;

/**
 * Stand-in for the listener of a bundle download; every step is ignored unless overridden.
 */
public class DynamicReleaseCallback {
    public void onStart(int bundleCount, long totalSize) {
    }

    public void onDownloadProgressUpdate(String bundleName, double singleProgress, double totalProgress) {
    }

    public void onDownloadCancelled(String bundleName) {
    }

    public void onDownloadFailed(String bundleName, int code, String msg) {
    }

    public void onError(int errorCode, String errorMsg) {
    }

    public void onFinish(boolean needRestart) {
    }

    /** Asks the running download to stop. */
    public void cancelDownload() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    private volatile boolean cancelled;
}
