package com.alipay.mobile.nebula.appcenter.download;

/**
 * Stand-in for the answer to a mini-app package download.
 */
public abstract class H5DownloadCallback {
    public void onFinish(H5DownloadRequest request, String path) {
    }

    public void onFailed(H5DownloadRequest request, int errorCode, String errorMsg) {
    }
}
