package com.alipay.android.phone.mobilecommon.dynamicrelease.page;

/**
 * Stand-in for the caller's side of the bundle download page: install the downloaded bundles
 * (true when done), then finish, or hear why it failed.
 */
public interface BundleDownloadPageCallback {
    boolean onInstall();

    void onFinish();

    void onFailed(int errCode, String errMsg);
}
