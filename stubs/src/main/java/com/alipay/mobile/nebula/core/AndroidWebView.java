package com.alipay.mobile.nebula.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebSettings;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebula.webview.APWebViewClient;

/**
 * Stand-in for the H5 container's web view: the platform WebView. Page start and finish go to the
 * page's listener (its plugins) and then to the client the app set; titles and progress go to the
 * app's chrome client.
 */
public class AndroidWebView implements APWebView {
    /** Told of page loads before the app's client. */
    public interface PageListener {
        void onPageStarted(String url);

        void onPageFinished(String url);
    }

    private final WebView webView;
    private final APWebSettings settings;
    private APWebViewClient client;
    private APWebChromeClient chromeClient;

    @SuppressLint("SetJavaScriptEnabled")
    public AndroidWebView(Context context, final PageListener listener) {
        webView = new WebView(context);
        final WebSettings platform = webView.getSettings();
        platform.setJavaScriptEnabled(true);
        settings = new APWebSettings() {
            @Override
            public void setJavaScriptEnabled(boolean flag) {
                platform.setJavaScriptEnabled(flag);
            }

            @Override
            public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
                platform.setJavaScriptCanOpenWindowsAutomatically(flag);
            }

            @Override
            public void setDomStorageEnabled(boolean flag) {
                platform.setDomStorageEnabled(flag);
            }

            @Override
            public void setDatabaseEnabled(boolean flag) {
                platform.setDatabaseEnabled(flag);
            }

            @Override
            public void setAppCacheEnabled(boolean flag) {
                // the platform dropped the application cache; pages use the HTTP cache
            }

            @Override
            public void setAppCachePath(String path) {
            }

            @Override
            public void setCacheMode(int mode) {
                platform.setCacheMode(mode);
            }

            @Override
            public void setUseWideViewPort(boolean use) {
                platform.setUseWideViewPort(use);
            }

            @Override
            public void setLoadWithOverviewMode(boolean overview) {
                platform.setLoadWithOverviewMode(overview);
            }

            @Override
            public void setUserAgentString(String ua) {
                platform.setUserAgentString(ua);
            }

            @Override
            public String getUserAgentString() {
                return platform.getUserAgentString();
            }
        };
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return client != null && client.shouldOverrideUrlLoading(AndroidWebView.this, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.onPageStarted(url);
                if (client != null) {
                    client.onPageStarted(AndroidWebView.this, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished(url);
                if (client != null) {
                    client.onPageFinished(AndroidWebView.this, url, 0);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (client != null && request.isForMainFrame()) {
                    client.onReceivedError(AndroidWebView.this, error.getErrorCode(),
                            String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (chromeClient != null) {
                    chromeClient.onProgressChanged(AndroidWebView.this, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (chromeClient != null) {
                    chromeClient.onReceivedTitle(AndroidWebView.this, title);
                }
            }
        });
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public APWebSettings getSettings() {
        return settings;
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public String getTitle() {
        return webView.getTitle();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public void goBack() {
        webView.goBack();
    }

    @Override
    public void destroy() {
        webView.destroy();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        webView.evaluateJavascript(script, resultCallback);
    }

    @Override
    public void setWebViewClient(APWebViewClient client) {
        this.client = client;
    }

    @Override
    public void setWebChromeClient(APWebChromeClient client) {
        this.chromeClient = client;
    }

    @Override
    public void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }
}
