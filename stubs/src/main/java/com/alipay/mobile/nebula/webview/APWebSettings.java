package com.alipay.mobile.nebula.webview;

/**
 * Stand-in for the H5 container's web settings; AndroidWebView passes each to the platform
 * WebSettings.
 */
public interface APWebSettings {
    void setJavaScriptEnabled(boolean flag);

    void setJavaScriptCanOpenWindowsAutomatically(boolean flag);

    void setDomStorageEnabled(boolean flag);

    void setDatabaseEnabled(boolean flag);

    void setAppCacheEnabled(boolean flag);

    void setAppCachePath(String path);

    void setCacheMode(int mode);

    void setUseWideViewPort(boolean use);

    void setLoadWithOverviewMode(boolean overview);

    void setUserAgentString(String ua);

    String getUserAgentString();
}
