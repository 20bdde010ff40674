/* Stand-in for the Alipay inside offline-code SDK's WebView script engine (a host JS engine, not
 * rebuilt): the script runs in a WebView and answers through the JSReturnCallback bridge. Create,
 * call and destroy it on the main thread. */
package com.alipay.android.phone.inside.offlinecode.engine.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.alipay.android.phone.inside.offlinecode.engine.IJSEngine;
import com.alipay.android.phone.inside.offlinecode.engine.JSEngineCallback;
import com.alipay.android.phone.inside.offlinecode.engine.ScriptContextPlugin;

import org.json.JSONObject;

public class WebKitJSEngine implements IJSEngine, JSResultInterface {
    private static final String BRIDGE = "InsideBridge";
    private WebView webView;
    private JSEngineCallback callback;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void init(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JSReturnCallback(this), BRIDGE);
    }

    @Override
    public boolean hasPrepared() {
        return webView != null;
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void registerPlugin(ScriptContextPlugin plugin) {
        webView.addJavascriptInterface(plugin, ScriptContextPlugin.NAME);
    }

    @Override
    public void callJSMethod(final String script, final JSONObject param, JSEngineCallback callback) {
        this.callback = callback;
        final String js = script + "\n;try{" + BRIDGE + ".returnResultToJava(String(genCode(" + param
                + ")));}catch(e){" + BRIDGE + ".returnErrorToJava(String(e));}";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, null);
            }
        });
    }

    @Override
    public void destroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void javascriptOnReturn(String result) {
        if (callback != null) {
            callback.onComplete(result);
        }
    }

    @Override
    public void javascriptOnError(String errorMessage) {
        if (callback != null) {
            callback.onError(new Exception(errorMessage));
        }
    }
}
