/*
 * Passes each page title reported by the Nebula web view on to a TitleCallback supplied by the
 * hosting screen. Every other APWebChromeClient callback is either empty or returns false or null.
 * In the Android WebChromeClient contract, those values leave dialogs, new windows, geolocation,
 * video and console output to the web view's own handling.
 */
package com.app.shanghai.metro.ui.sharebike;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

import com.alipay.mobile.nebula.webview.APJsPromptResult;
import com.alipay.mobile.nebula.webview.APJsResult;
import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebView;

public class TitleWebChromeClient implements APWebChromeClient {

    /**
     * Set once in the constructor. It may be null, in which case received titles are dropped.
     */
    private TitleCallback titleListener;

    public TitleWebChromeClient(TitleCallback titleListener){
        this.titleListener = titleListener;
    }

    @Override
    public void onProgressChanged(APWebView webView, int i) {

    }

    @Override
    public void onReceivedTitle(APWebView webView, String title) {
        // The web view may call this several times while a page loads or when navigating between
        // documents. Each title is forwarded unchanged, so the listener must accept repeats and
        // possibly empty strings.
        if (titleListener != null){
            titleListener.onTitleReceived(title);
        }
    }

    @Override
    public void onReceivedIcon(APWebView webView, Bitmap bitmap) {

    }

    @Override
    public void onReceivedTouchIconUrl(APWebView webView, String s, boolean b) {

    }

    @Override
    public void onShowCustomView(View view, APWebChromeClient.CustomViewCallback customViewCallback) {

    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public boolean onCreateWindow(APWebView webView, boolean b, boolean b1, Message message) {
        // Returning false declines to create a new window, so a page that asks for a popup gets
        // none from this client.
        return false;
    }

    @Override
    public void onRequestFocus(APWebView webView) {

    }

    @Override
    public void onCloseWindow(APWebView webView) {

    }

    @Override
    public void openFileChooser(ValueCallback valueCallback, boolean b) {

    }

    @Override
    public boolean onJsAlert(APWebView webView, String s, String s1, APJsResult apJsResult) {
        // False here, and in the confirm, prompt and before-unload hooks, means the JavaScript
        // dialog is not handled by this class and the web view's default behaviour applies.
        return false;
    }

    @Override
    public boolean onJsConfirm(APWebView webView, String s, String s1, APJsResult apJsResult) {
        return false;
    }

    @Override
    public boolean onJsPrompt(APWebView webView, String s, String s1, String s2, APJsPromptResult apJsPromptResult) {
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(APWebView webView, String s, String s1, APJsResult apJsResult) {
        return false;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {

    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {

    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    @Override
    public View getVideoLoadingProgressView() {
        return null;
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {

    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // False marks the console message as not consumed, so it follows the web view's default
        // logging path.
        return false;
    }

    /**
     * Single-method listener the hosting screen implements to receive each title string as it
     * arrives.
     */
    public interface TitleCallback{
        void onTitleReceived(String title);
    }
}
