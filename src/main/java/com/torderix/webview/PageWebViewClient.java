/*
 * Forwards page-finished, network-error and HTTP-error events to an optional WebViewClientListener
 * after the WebViewClient base handling runs, and lets that listener decide URL overrides.
 */
package com.torderix.webview;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageWebViewClient extends WebViewClient {

    private WebViewClientListener pageListener;

    public void setPageListener(WebViewClientListener pageListener) {
        this.pageListener = pageListener;
    }

    public PageWebViewClient() {
        super();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The base call runs first, so the listener is notified only after the default handling.
        super.onPageFinished(view, url);
        if (pageListener != null) {
            pageListener.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (pageListener != null) {
            pageListener.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (pageListener != null) {
            pageListener.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Without a listener this returns true, which tells WebView the app handled the URL, so
        // the navigation is not loaded; with a listener, its answer is returned unchanged.
        return pageListener != null ? pageListener.shouldOverrideUrlLoading(view, url) : true;
    }
}
