package com.alipay.mobile.nebula.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebResourceResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the H5 container's web view client; AndroidWebView calls it from the platform
 * WebViewClient.
 */
public interface APWebViewClient {
    boolean shouldOverrideUrlLoading(APWebView view, String url);

    void onPageStarted(APWebView view, String url, Bitmap favicon);

    void onPageFinished(APWebView view, String url, long pageSize);

    void onLoadResource(APWebView view, String url);

    WebResourceResponse shouldInterceptRequest(APWebView view, APWebResourceRequest request);

    WebResourceResponse shouldInterceptRequest(APWebView view, String url);

    void onTooManyRedirects(APWebView view, Message cancelMsg, Message continueMsg);

    void onReceivedError(APWebView view, int errorCode, String description, String failingUrl);

    void onReceivedHttpError(APWebView view, int statusCode, String url);

    boolean shouldInterceptResponse(APWebView view, HashMap<String, String> headers);

    void onWebViewEvent(APWebView view, int event, Object extra);

    void onFirstVisuallyRender(APWebView view);

    void onFormResubmission(APWebView view, Message dontResend, Message resend);

    void doUpdateVisitedHistory(APWebView view, String url, boolean isReload);

    void onReceivedSslError(APWebView view, APSslErrorHandler handler, SslError error);

    void onReceivedHttpAuthRequest(APWebView view, APHttpAuthHandler handler, String host, String realm);

    boolean shouldOverrideKeyEvent(APWebView view, KeyEvent event);

    void onUnhandledKeyEvent(APWebView view, KeyEvent event);

    void onScaleChanged(APWebView view, float oldScale, float newScale);

    void onReceivedLoginRequest(APWebView view, String realm, String account, String args);

    String getJSBridge();

    String getPageUrl();

    void onResourceResponse(APWebView view, HashMap<String, String> headers);

    void onResourceFinishLoad(APWebView view, String url, long size);

    void onReceivedResponseHeader(Map<String, List<String>> headers);

    Map getRequestMap();

    boolean shouldOverrideUrlLoadingForUC(APWebView view, String url, int type);
}
