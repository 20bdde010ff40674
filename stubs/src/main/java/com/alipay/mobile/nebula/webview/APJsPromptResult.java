package com.alipay.mobile.nebula.webview;

/**
 * Stand-in for the H5 container's answer to a JavaScript prompt.
 */
public interface APJsPromptResult extends APJsResult {
    void confirm(String result);
}
