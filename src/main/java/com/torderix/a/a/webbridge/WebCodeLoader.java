/*
 * Runs a supplied JavaScript program in one hidden WebView and hands its result to the caller.
 * perform wraps the script in an HTML page, stores the trade id, card id and cert, installs
 * callbacks on the JsBridge, and loads the page. When loading finishes, PageLoadClient calls the
 * page's createCode with the stored values. The script answers through the bridge's onResult or
 * onFail, which reach the caller's callbacks. perform is synchronized, but the answer arrives
 * later, so a new perform replaces the stored values and callbacks of a run still in progress.
 */
package com.torderix.a.a.webbridge;

import android.support.annotation.NonNull;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torderix.sdk.core.function.Functions;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.model.QrCodeData;
import com.torderix.qrcode.support.AppContext;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;

/**
 * @Description: 二维码加载控制器
 */
public class WebCodeLoader {

    private static final String TAG = JsBridge.class.getSimpleName() + ": ";
    private String tradeId;
    private String cardId;
    private CertInfo certInfo;
    private String tagValue;
    private JsBridge jsBridge;
    private WebView webView;

    private WebCodeLoader() {
        jsBridge = new JsBridge();
        // Android requires later WebView calls to come from the thread that created it, which is
        // the thread that first calls getInstance.
        webView = new WebView(AppContext.getContext());
        webView.setWebViewClient(new PageLoadClient());
        // Every override only logs and then keeps the default WebChromeClient behaviour.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                logMessage("onJsBeforeUnload");
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                logMessage("onJsConfirm");
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                logMessage("onJsPrompt");
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                logMessage("onProgressChanged:  " + newProgress);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript must be enabled for the loaded script to run. The bridge is exposed to it
        // under the global name "BWT".
        webView.addJavascriptInterface(jsBridge, "BWT");
    }

    public static final WebCodeLoader getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 执行二维码相关操作
     *
     * @param jsCode          二维码处理脚本
     * @param cert            证书
     * @param successCallback 成功回调
     * @param failCallback    失败回调
     */
    public synchronized void perform(String jsCode,
                                     String tradeId, String cardId, CertInfo cert,
                                     Functions.BooleanCallback<QrCodeData> successCallback,
                                     Functions.ErrorCallback<String, String> failCallback) {
        String tag = tagValue;
        logDebug(ObjectUtils.concat("method:", "perform called"));
        // A null cert fails at once with the code "tag". Nothing is loaded, and the state of the
        // previous run is left as it was.
        if (ObjectUtils.isNull(cert)) {
            failCallback.accept("tag", "cert is null");
        } else {
            // The fields are cleared before they are stored, so onPageFinished only ever sees the
            // values of this call.
            clearState();
            storeArgs(tradeId, cardId, cert, "tag");
            // Each wrapper clears the bridge's callbacks before forwarding. After the first
            // success or failure, later onResult or onFail calls from the same page find no
            // callbacks, and only the null-checked paths drop them.
            jsBridge.setCallbacks(ret -> invokeSuccess(successCallback, ret),
                    (errorCode, actions) -> invokeFailure(failCallback, errorCode, actions));
            String html = wrapHtml(jsCode);
            loadHtml(webView, html);
        }
    }

    private static void loadHtml(WebView webView, String html) {
        logDebug(ObjectUtils.concat("method:", "webViewLoadData called"));
        logDebug(ObjectUtils.concat("method:data  ", html));
        // With a null base URL, the page is loaded from the string itself as UTF-8 text/html.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private void invokeSuccess(Functions.BooleanCallback<QrCodeData> callback, QrCodeData ret) {
        jsBridge.clearCallbacks();
        callback.accept(ret);
    }

    private void invokeFailure(Functions.ErrorCallback<String, String> callback,
                               String errCode, String errDesc) {
        jsBridge.clearCallbacks();
        callback.accept(errCode, errDesc);
    }

    private void storeArgs(@NonNull String tradeId, @NonNull String cardId,
                           @NonNull CertInfo cert, @NonNull String tag) {
        this.tradeId = tradeId;
        this.cardId = cardId;
        this.certInfo = cert;
        this.tagValue = tag;
    }

    private static String wrapHtml(String script) {
        // The script goes inside the head of a page with no body, so it runs while the page loads
        // and defines createCode before onPageFinished calls it.
        return new StringBuffer("<html>")
                .append("<head>")
                .append("<script type='text/javascript'>")
                .append(script)
                .append("</script>")
                .append("</head>")
                .append("</html>")
                .toString();
    }

    private void clearState() {
        this.tradeId = null;
        this.cardId = null;
        this.certInfo = null;
        this.tagValue = null;
    }

    private static void logMessage(String msg) {
        logDebug(msg);
    }

    private static void logDebug(String msg) {
        SdkUtils.logDebug(TAG + msg);
    }

    private static class InstanceHolder {
        private static WebCodeLoader instance = new WebCodeLoader();
    }

    private class PageLoadClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            logMessage(ObjectUtils.concat("method:", "onPageFinished called"));
            // tradeId and cardId are inserted as single-quoted strings. The cert JSON is inserted
            // without quotes, so the script receives it as an object literal. The fourth argument
            // is a fixed string.
            String callString = String.format("javascript:createCode('%s','%s',%s,%s);",
                    tradeId, cardId, JsonUtils.toJson(certInfo), "'ddfd'");
            logMessage("callString: " + callString);
            view.loadUrl(callString);
            super.onPageFinished(view, url);
        }
    }
}
