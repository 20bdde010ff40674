package com.alipay.mobile.nebula.callback;

/**
 * Stand-in for the answer to a mini-app update request.
 */
public abstract class H5UpdateAppCallback {
    public abstract void onResult(boolean result, boolean isLimit);
}
