/*
 * Adapts the Nebula web view's client callbacks to two small listener interfaces, so a screen can
 * react to navigation and to finished page loads without implementing the whole APWebViewClient.
 * Only URL loading, page finish and SSL errors carry behaviour here. Every other callback has an
 * empty body or returns null or false. A navigation request goes to the H5ClientCallback given at
 * construction. A finished load is reported first to the FinishCallback and then to that same
 * H5ClientCallback.
 */
package com.app.shanghai.metro.ui.sharebike;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebResourceResponse;

import com.alipay.mobile.nebula.webview.APHttpAuthHandler;
import com.alipay.mobile.nebula.webview.APSslErrorHandler;
import com.alipay.mobile.nebula.webview.APWebResourceRequest;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebula.webview.APWebViewClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5WebViewClient implements APWebViewClient {

    /**
     * Receives each URL the page tries to navigate to and each page-finished event. It may be
     * null, in which case navigation is left to the web view.
     */
    private H5ClientCallback urlListener;
    private FinishCallback finishListener;

    public H5WebViewClient(H5ClientCallback urlListener){
        this.urlListener = urlListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(APWebView webView, String url) {
        // Example: with a listener set, following a link returns true, so the web view does not
        // load it and the listener decides what happens. With no listener it returns false and the
        // web view navigates itself, as in Android's WebViewClient contract.
        boolean handled = false;
        if (urlListener != null){
            handled = true;
            urlListener.onUrlLoading(url);
        }
        return handled;
    }

    @Override
    public void onPageStarted(APWebView webView, String s, Bitmap bitmap) {

    }

    @Override
    public void onPageFinished(APWebView webView, String s, long l) {
        // The two listeners are notified in this fixed order, each only if non-null. Neither
        // receives the URL or the load time, so any per-page state has to be tracked by the
        // caller.
        if (finishListener != null){
            finishListener.onPageFinished();
        }
        if (urlListener != null) {
            urlListener.onPageFinished();
        }
    }

    @Override
    public void onLoadResource(APWebView webView, String s) {

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(APWebView webView, APWebResourceRequest apWebResourceRequest) {
        // Returning null supplies no substitute response, so the request is fetched normally, as
        // with Android's WebViewClient.
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(APWebView webView, String s) {
        return null;
    }

    @Override
    public void onTooManyRedirects(APWebView webView, Message message, Message message1) {

    }

    @Override
    public void onReceivedError(APWebView webView, int i, String s, String s1) {

    }

    @Override
    public void onReceivedHttpError(APWebView webView, int i, String s) {

    }

    @Override
    public boolean shouldInterceptResponse(APWebView webView, HashMap<String, String> hashMap) {
        return false;
    }

    @Override
    public void onWebViewEvent(APWebView webView, int i, Object o) {

    }

    @Override
    public void onFirstVisuallyRender(APWebView webView) {

    }

    @Override
    public void onFormResubmission(APWebView webView, Message message, Message message1) {

    }

    @Override
    public void doUpdateVisitedHistory(APWebView webView, String s, boolean b) {

    }

    @Override
    public void onReceivedSslError(APWebView webView, APSslErrorHandler apSslErrorHandler, SslError sslError) {
        // Cancelling on every certificate error stops the load instead of proceeding, so a page
        // whose certificate fails validation is never shown through this client.
        apSslErrorHandler.cancel();
    }

    @Override
    public void onReceivedHttpAuthRequest(APWebView webView, APHttpAuthHandler apHttpAuthHandler, String s, String s1) {

    }

    @Override
    public boolean shouldOverrideKeyEvent(APWebView webView, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onUnhandledKeyEvent(APWebView webView, KeyEvent keyEvent) {

    }

    @Override
    public void onScaleChanged(APWebView webView, float v, float v1) {

    }

    @Override
    public void onReceivedLoginRequest(APWebView webView, String s, String s1, String s2) {

    }

    @Override
    public String getJSBridge() {
        return null;
    }

    @Override
    public String getPageUrl() {
        return null;
    }

    @Override
    public void onResourceResponse(APWebView webView, HashMap<String, String> hashMap) {

    }

    @Override
    public void onResourceFinishLoad(APWebView webView, String s, long l) {

    }

    @Override
    public void onReceivedResponseHeader(Map<String, List<String>> map) {

    }

    @Override
    public Map getRequestMap() {
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoadingForUC(APWebView webView, String s, int i) {
        return false;
    }

    /**
     * Implemented by the hosting screen. onUrlLoading receives every navigation this client takes
     * over, and onPageFinished is called once per finished-load callback from the web view.
     */
    public interface H5ClientCallback{
        void onUrlLoading(String url);

        void onPageFinished();
    }

    public interface FinishCallback{
        void onPageFinished();
    }
}
