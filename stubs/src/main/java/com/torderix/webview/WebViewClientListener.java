// Stand-in for the ride-code SDK's page-event listener (outside code); PageWebViewClient forwards
// these WebViewClient events to it.
package com.torderix.webview;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public interface WebViewClientListener {
    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response);

    boolean shouldOverrideUrlLoading(WebView view, String url);
}
