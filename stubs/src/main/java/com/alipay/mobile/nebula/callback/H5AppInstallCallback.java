package com.alipay.mobile.nebula.callback;

/**
 * Stand-in for the answer to a mini-app install.
 */
public interface H5AppInstallCallback {
    void onResult(boolean result, boolean isUpdate);
}
