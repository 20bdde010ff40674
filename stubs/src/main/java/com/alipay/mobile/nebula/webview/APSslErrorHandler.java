package com.alipay.mobile.nebula.webview;

/**
 * Stand-in for the H5 container's SSL error decision.
 */
public interface APSslErrorHandler {
    void proceed();

    void cancel();
}
