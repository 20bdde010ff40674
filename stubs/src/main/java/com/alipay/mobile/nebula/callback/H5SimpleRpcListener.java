package com.alipay.mobile.nebula.callback;

/**
 * Stand-in for the answer to a simple request of the H5 container.
 */
public interface H5SimpleRpcListener {
    void onSuccess(String response);
}
