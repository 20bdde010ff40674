package com.alipay.mobile.nebula.webview;

/**
 * Stand-in for the H5 container's answer to a JavaScript dialog.
 */
public interface APJsResult {
    void confirm();

    void cancel();
}
