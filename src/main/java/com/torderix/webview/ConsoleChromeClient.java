/*
 * Relays WebView console messages and JavaScript confirm dialogs to one optional ConsoleListener.
 * When no listener is set, both callbacks return false so WebView keeps its default handling.
 */
package com.torderix.webview;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ConsoleChromeClient extends WebChromeClient {

    private ConsoleListener listener;

    public void setListener(ConsoleListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage m) {
        // Also feeds the three-argument overload before the listener sees the message.
        onConsoleMessage(m.message(), m.lineNumber(), m.sourceId());
        m.messageLevel();
        return listener != null ? listener.onConsoleMessage(m) : false;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return listener != null ? listener.onJsConfirm(view, url, message, result) : false;
    }
}
