package com.alipay.mobile.nebula.webview;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

/**
 * Stand-in for the H5 container's chrome client; AndroidWebView calls it from the platform
 * WebChromeClient.
 */
public interface APWebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }

    void onProgressChanged(APWebView view, int newProgress);

    void onReceivedTitle(APWebView view, String title);

    void onReceivedIcon(APWebView view, Bitmap icon);

    void onReceivedTouchIconUrl(APWebView view, String url, boolean precomposed);

    void onShowCustomView(View view, CustomViewCallback callback);

    void onHideCustomView();

    boolean onCreateWindow(APWebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);

    void onRequestFocus(APWebView view);

    void onCloseWindow(APWebView view);

    void openFileChooser(ValueCallback uploadFile, boolean isCapture);

    boolean onJsAlert(APWebView view, String url, String message, APJsResult result);

    boolean onJsConfirm(APWebView view, String url, String message, APJsResult result);

    boolean onJsPrompt(APWebView view, String url, String message, String defaultValue, APJsPromptResult result);

    boolean onJsBeforeUnload(APWebView view, String url, String message, APJsResult result);

    void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

    void onGeolocationPermissionsHidePrompt();

    Bitmap getDefaultVideoPoster();

    View getVideoLoadingProgressView();

    void getVisitedHistory(ValueCallback<String[]> callback);

    boolean onConsoleMessage(ConsoleMessage consoleMessage);
}
