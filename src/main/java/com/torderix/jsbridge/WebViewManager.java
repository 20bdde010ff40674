/*
 * Owns one process-wide WebView, configured once, with a shared JavascriptBridge registered for
 * page scripts under two names. init(Context) must run before getInstance, which otherwise throws.
 * The instance and its WebView are created lazily on the first getInstance call, using the stored
 * application context. Other code sends results back to the page through callJs, which hops to the
 * main thread, and installs listeners and the bridge callback through the setters.
 */
package com.torderix.jsbridge;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torderix.sdk.core.function.Functions;
import com.torderix.webview.ConsoleChromeClient;
import com.torderix.webview.ConsoleListener;
import com.torderix.webview.PageWebViewClient;
import com.torderix.webview.WebViewClientListener;
import com.torderix.qrcode.support.ThreadUtils;

import org.json.JSONObject;

public class WebViewManager {
    /**
     * Static so that the constructor can read it. It is set once by init and never replaced.
     */
    private static Context context;
    private WebView webView;
    private ConsoleChromeClient chromeClient;
    private PageWebViewClient webViewClient;
    private JavascriptBridge jsBridge;

    /**
     * The JVM initialises this holder on the first getInstance call, so the WebView is built
     * lazily and only once. Because WebView must be created on the UI thread, that first call
     * should come from it.
     */
    private final static class InstanceHolder {
        private final static WebViewManager instance = new WebViewManager();
    }

    /**
     * The fields are assigned before initWebSettings because that method registers jsBridge and
     * both clients.
     */
    private WebViewManager(){
        webView = new WebView(context);
        chromeClient = new ConsoleChromeClient();
        webViewClient = new PageWebViewClient();
        jsBridge = new JavascriptBridge();
        initWebSettings();
    }

    public final static WebViewManager getInstance() {
        // Checked on every call, so a missing init fails with a clear message instead of building
        // a WebView with a null context.
        if (context == null) {
            throw new IllegalStateException("need call init(Context context)  before");
        }
        return InstanceHolder.instance;
    }

    public final static void init(Context ctx) {
        // Only the first non-null context is kept, as its application context; later calls are
        // ignored.
        if (context == null && (ctx != null)){
            context = ctx.getApplicationContext();
        }
    }


    private void loadUrlInternal(String url){
        webView.loadUrl(url);
    }

    private void initWebSettings(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setSavePassword(false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true); //设置可以访问文件
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webView.getSettings().setSupportZoom(true);//支持缩放，默认为true
        webView.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件,多点触摸
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        webView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webView的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.getSettings().setAppCacheEnabled(true);//使用HtmlCache
        webView.getSettings().setDatabaseEnabled(true);//启用数据库
        webView.getSettings().setGeolocationEnabled(true);//启用定位
        // getDir creates the app-private "database" directory if it is missing, and its path
        // serves as the geolocation database location.
        String dir = context.getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(dir);//设置定位的数据库路径
        webView.getSettings().setDomStorageEnabled(true);//启用DOM Storage
        // The same bridge object answers under both names, so both names share one callback and
        // one state.
        webView.addJavascriptInterface(jsBridge, "bwtJsObj");
        webView.addJavascriptInterface(jsBridge, "BWT");
        enableMediaPlayback();
        String ua = webView.getSettings().getUserAgentString();
        //添加webview标记
        webView.getSettings().setUserAgentString(ua + ";adrBaseWebView");
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // Remote debugging of page contents is switched on only for debuggable builds on API 19 or
        // newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void enableMediaPlayback() {
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    public void setJsCallback(Functions.BooleanCallback<JSONObject> callback){
        jsBridge.setCallback(callback);
    }

    public void setChromeClientListener(ConsoleListener consoleListener){
        chromeClient.setListener(consoleListener);
    }

    public void setWebClientListener(WebViewClientListener webViewClientListener){
        webViewClient.setPageListener(webViewClientListener);
    }

    public void loadUrl(final String url){
        // Unlike callJs, this calls the WebView directly, so the caller must already be on the
        // main thread.
        webView.loadUrl(url);
    }

    public void callJs(final String jsMethod, final String params){
        // Builds a javascript: URL with params inserted verbatim, so params must be a valid JS
        // expression such as JSON. Example: callJs("onOk", "{\"a\":1}") loads
        // javascript:onOk({"a":1});.
        final String format = "javascript:%s(%s);";
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadUrlInternal(String.format(format, jsMethod, params));
            }
        });
    }

    public void loadHtml(String url, String html, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(url, html, mimeType, encoding, historyUrl);
    }

    public void clearHistory() {
        webView.clearHistory();
    }


}
