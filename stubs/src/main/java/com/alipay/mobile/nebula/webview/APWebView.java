package com.alipay.mobile.nebula.webview;

import android.view.View;
import android.webkit.ValueCallback;

/**
 * Stand-in for the H5 container's web view.
 */
public interface APWebView {
    View getView();

    APWebSettings getSettings();

    void loadUrl(String url);

    void reload();

    String getUrl();

    String getTitle();

    boolean canGoBack();

    void goBack();

    void destroy();

    void addJavascriptInterface(Object object, String name);

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    void setWebViewClient(APWebViewClient client);

    void setWebChromeClient(APWebChromeClient client);

    void setWebContentsDebuggingEnabled(boolean enabled);
}
