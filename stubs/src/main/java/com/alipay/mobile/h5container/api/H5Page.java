package com.alipay.mobile.h5container.api;

import android.view.View;

import com.alipay.mobile.nebula.webview.APWebView;

/**
 * Stand-in for the H5 container's page: a web view with its plugins.
 */
public interface H5Page extends H5CoreNode {
    View getContentView();

    APWebView getWebView();

    String getUrl();

    void sendEvent(String action, com.alibaba.fastjson.JSONObject param);

    H5Bridge getBridge();
}
