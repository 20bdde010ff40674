// Stand-in for the ride-code SDK's console-event listener (outside code); ConsoleChromeClient
// forwards these WebChromeClient events to it.
package com.torderix.webview;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebView;

public interface ConsoleListener {
    boolean onConsoleMessage(ConsoleMessage message);

    boolean onJsConfirm(WebView view, String url, String message, JsResult result);
}
