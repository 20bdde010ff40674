package com.alipay.mobile.nebula.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Bridge;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CallBack;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PluginManager;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.webview.APWebView;

/**
 * Stand-in for the H5 container's page: a web view showing the bundle's "url". The page reaches
 * the plugins through AlipayJSBridge.call(action, params, callback); the container itself sends
 * "h5PageStarted" and "h5PageFinished". Events for the page arrive as DOM events of the action's
 * name, with the data as the event's detail.
 */
public class H5PageImpl implements H5Page {
    private static final String BRIDGE_JS = "javascript:(function(){if(window.AlipayJSBridge)return;"
            + "window.AlipayJSBridge={_cb:{},_id:0,call:function(a,p,c){if(typeof p==='function'){c=p;p={};}"
            + "var id='cb'+(++this._id);if(c)this._cb[id]=c;__nebulaBridge.call(a,JSON.stringify(p||{}),id);},"
            + "_callback:function(id,r){var c=this._cb[id];delete this._cb[id];if(c)c(r);}};"
            + "document.dispatchEvent(new Event('AlipayJSBridgeReady'));})()";

    private final AndroidWebView webView;
    private final H5PluginManager pluginManager = new H5PluginManager(this);

    public H5PageImpl(Activity activity, Bundle params, String userAgent) {
        webView = new AndroidWebView(activity, new AndroidWebView.PageListener() {
            @Override
            public void onPageStarted(String url) {
                sendEvent("h5PageStarted", url(url));
            }

            @Override
            public void onPageFinished(String url) {
                webView.loadUrl(BRIDGE_JS);
                sendEvent("h5PageFinished", url(url));
            }
        });
        if (userAgent != null) {
            webView.getSettings().setUserAgentString(userAgent);
        }
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call(final String action, final String param, final String callbackId) {
                H5Utils.runOnMain(() -> pluginManager.dispatch(
                        new H5Event(action, H5Utils.parseObject(param), H5PageImpl.this), new Bridge(callbackId)));
            }
        }, "__nebulaBridge");
        String url = H5Utils.getString(params, "url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private static JSONObject url(String url) {
        JSONObject param = new JSONObject();
        param.put("url", url);
        return param;
    }

    @Override
    public void sendEvent(String action, JSONObject param) {
        pluginManager.dispatch(new H5Event(action, param, this), new Bridge(null));
    }

    @Override
    public H5Bridge getBridge() {
        return new H5Bridge() {
            @Override
            public void sendToWeb(String action, JSONObject param, final H5CallBack callback) {
                JSONObject detail = param != null ? param : new JSONObject();
                final String script = "(function(){var e=new CustomEvent(" + JSONObject.toJSONString(action)
                        + ",{detail:" + detail.toJSONString() + "});document.dispatchEvent(e);"
                        + "return e.detail;})()";
                H5Utils.runOnMain(() -> webView.evaluateJavascript(script, value -> {
                    if (callback != null) {
                        callback.onCallBack(H5Utils.parseObject(value));
                    }
                }));
            }

            @Override
            public void sendDataWarpToWeb(String action, JSONObject data, H5CallBack callback) {
                JSONObject param = new JSONObject();
                param.put("data", data);
                sendToWeb(action, param, callback);
            }
        };
    }

    @Override
    public View getContentView() {
        return webView.getView();
    }

    @Override
    public APWebView getWebView() {
        return webView;
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public H5PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Answers one call of the page (none for the container's own events). */
    private class Bridge implements H5BridgeContext {
        private final String callbackId;

        Bridge(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public boolean sendBridgeResult(JSONObject result) {
            if (callbackId == null) {
                return false;
            }
            final String script = "AlipayJSBridge._callback('" + callbackId + "',"
                    + (result != null ? result.toJSONString() : "{}") + ")";
            H5Utils.runOnMain(() -> webView.evaluateJavascript(script, null));
            return true;
        }

        @Override
        public boolean sendBridgeResult(String key, Object value) {
            JSONObject result = new JSONObject();
            result.put(key, value);
            return sendBridgeResult(result);
        }

        @Override
        public boolean sendError(H5Event event, H5Event.Error error) {
            JSONObject result = new JSONObject();
            result.put("error", error.ordinal());
            result.put("errorMessage", error.name());
            return sendBridgeResult(result);
        }
    }
}
