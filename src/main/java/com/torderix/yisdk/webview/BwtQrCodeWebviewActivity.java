/*
 * Hosts an H5 page in a WebView built at runtime under a native top bar with back, close and right
 * controls, and links that page to native services. The page reaches native code through the
 * BwtJsObj registered as "bwtJsObj", which reports back as H5Event2 objects. onH5Event routes each
 * event by type to the WebViewBridge, to the top bar, to location checks, or to a QR listener
 * built by reflection only when the classes that isDdhAvailable looks for are present. Results
 * from that listener come back through the four listener callbacks and go to the page through
 * h5Bridge.postMessage. onCreate must create imageLoader, webContainer and jsObj before initViews,
 * because initWebView needs them, and must build h5Bridge only after initViews, because the bridge
 * wraps the new WebView.
 */
package com.torderix.yisdk.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderix.core.qrcode.util.CacheConstants;
import com.torderix.core.qrcode.util.DeviceInfo;
import com.torderix.qrcode.core.image.QrCodeUtils;
import com.torderix.core.qrcode.util.ResourceCacheUtils;
import com.torderix.core.qrcode.util.ScreenUtils;
import com.torderix.sdk.core.text.StringUtils2;
import com.torderix.qrcode.support.ImageLoader2;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.LocationHelper;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.log.Logger2;
import com.torderix.yisdk.R;
import com.torderix.yisdk.bluetooth.BitmapListener;
import com.torderix.yisdk.bluetooth.BlueToothStateListener;
import com.torderix.yisdk.bluetooth.MapResultListener;
import com.torderix.yisdk.bluetooth.MessageListener;
import com.torderix.yisdk.bluetooth.MetroQrParams;
import com.torderix.yisdk.bluetooth.QrCodeConfig;
import com.torderix.yisdk.bluetooth.QrCodeRequestListener;
import com.torderix.yisdk.base.BwtHProgressBar;
import com.torderix.yisdk.webview.common.H5EventListener;
import com.torderix.yisdk.webview.common.event.DdhEvent;
import com.torderix.yisdk.webview.common.event.FullscreenExitEvent;
import com.torderix.yisdk.webview.common.event.H5Event2;
import com.torderix.yisdk.webview.common.event.JsCallEvent;
import com.torderix.yisdk.webview.common.event.JsInvokeEvent;
import com.torderix.yisdk.webview.common.event.JsResultEvent;
import com.torderix.yisdk.webview.common.event.LocationPermissionEvent;
import com.torderix.yisdk.webview.common.event.LocationRequestEvent;
import com.torderix.yisdk.webview.common.event.QrCodeInfoEvent;
import com.torderix.yisdk.webview.common.event.QrCodeRequestEvent;
import com.torderix.yisdk.webview.common.event.ReplyEvent;
import com.torderix.yisdk.webview.common.event.TitleEvent;
import com.torderix.yisdk.webview.common.event.TopBarEvent;
import com.torderix.yisdk.webview.common.entity.NoticeH5Result;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the listener interfaces itself, so initDdhBridge can pass this same instance as all
 * four listener arguments, and createJsObj can pass it as the event target.
 */
public class BwtQrCodeWebviewActivity extends Activity implements View.OnClickListener, BlueToothStateListener, MapResultListener, MessageListener, BitmapListener, H5EventListener {

    /**
     * Shared by the fullscreen container and the video view inside it, so both fill the whole
     * decor view.
     */
    private final static FrameLayout.LayoutParams fullScreenLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    public static String sharedTitle;
    private TextView titleView;
    private TextView rightText;

    private ImageView backButton;       //返回按钮
    private ImageView closeButton;      //关闭按钮
    private ImageView rightButton;      //右侧按钮

    protected FrameLayout webContainer;
    protected WebView webView;            //a unique WebView instance
    private BwtJsObj jsObj;

    private ImageLoader2 imageLoader;

    protected BwtHProgressBar progressBar;
    protected String title;

    protected String url;

    /**
     * onPageFinished sets pageLoaded only while pageStarted is false, and this class never sets
     * pageStarted, so the first finished page sets it. onResume then calls loadServiceUrl on each
     * later resume.
     */
    protected boolean pageLoaded = false, pageStarted = false;
    /**
     * Set from the "usecache" extra. When true, shouldInterceptRequest serves and stores static
     * resources in the web cache directory.
     */
    private boolean useCache = false;
    private boolean hideProgress = false;

    /**
     * customView is non-null only while a page video is fullscreen. onShowCustomView sets these
     * three fields together and exitFullscreen clears them, and onBackPressed checks customView
     * first.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Replaced by the real brightness in onCreate. It is restored in onPause when action is 0 and
     * again on a FullscreenExitEvent.
     */
    private int originalBrightness = 255;
    /**
     * From the "action" extra, default 0. Only 0 makes the window keep the screen on while resumed
     * and restore brightness on pause; other values leave the window flags alone.
     */
    private int action = 0;
    /**
     * Runs loadTimeoutTask 10 seconds after the first load starts, unless onProgressChanged
     * removes it at 100 percent.
     */
    private Handler timeoutHandler = new Handler();

    /**
     * Raw type because onActivityResult passes either Uri[] or a single Uri, depending on the API
     * level.
     */
    private ValueCallback filePathCallback;


    /**
     * Keyed by image URL. Views are held weakly so a pending image does not keep a finished screen
     * in memory, and entries stay in the map after delivery.
     */
    private Map<String, WeakReference<ImageView>> imageViews = new HashMap<>();
    /**
     * Receives bitmaps from ImageLoader2 on the main thread. It expects what 0, the Bitmap in obj,
     * and the request URL as "tag" in the data bundle, matching the keys loadImage stores.
     */
    private Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Bitmap bitmap = (Bitmap) msg.obj;
                Bundle bundle = msg.getData();
                String tag = bundle.getString("tag");
                //根据tag找到它的图片的ImageView对象，然后把Bitmap放入。
                WeakReference<ImageView> weakReference = imageViews.get(tag);
                // If no view was registered or the view has been collected, the bitmap is dropped.
                ImageView imageView = weakReference == null ? null : weakReference.get();
                if (imageView != null && bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    Log.i("tag", "从网络中获取图片");
                }
            }
        }
    };

    //javascript 调用使用
    private long currentId;
    /**
     * lastPayNo stops the same payment number from firing the router callback twice. lastPayResult
     * being empty tells onResume to call that callback with no argument.
     */
    private String lastPayResult;
    private String lastPayNo;
    private WebViewBridge h5Bridge;


    /**
     * Intent extras come first. The saved bundle is read only when the intent carries no url, and
     * then it supplies title and url as written by onSaveInstanceState.
     */
    private void readIntent(Bundle savedInstanceState) {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        logInfo("H5 Url: " + url);
        // Only the exact string "1" turns the flag on; a missing extra or any other value leaves
        // it false.
        useCache = "1".equals(intent.getStringExtra("usecache"));
        hideProgress = "1".equals(intent.getStringExtra("hideprogress"));
        action = intent.getIntExtra("action", 0);

        if (savedInstanceState != null && url == null) {
            title = savedInstanceState.getString("title");
            url = savedInstanceState.getString("url");
            useCache = intent.getStringExtra("usecache").equals("1");
            hideProgress = intent.getStringExtra("hideprogress").equals("1");
            action = intent.getIntExtra("action", 0);
        }
    }

    /**
     * A bitmap already held by the loader is applied at once. Otherwise the view is registered
     * under its URL, so imageHandler can fill it when a message tagged with that URL arrives.
     */
    private void loadImage(@NonNull ImageView imageView, @NonNull String urlPath) {

        Bitmap bitmap = imageLoader.getBitmap(urlPath);
        if (bitmap == null) {
            imageViews.put(urlPath, new WeakReference<>(imageView));
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    private void startDdhRequest(QrCodeConfig parameter) {
        ddhBridge.onParamsReady(parameter);
    }

    /**
     * Checks run in a fixed order: library classes present, then the reflective listener built,
     * then request fields filled. Each failure sends a "0020" notice with sub-code "0001" or
     * "9999". Only folderName and rootDir go into the config, though accountName must also be
     * non-empty for the request to proceed.
     */
    private void handleDdhQrRequest(QrCodeRequestEvent event) {
        if (!isDdhAvailable()) {
            NoticeH5Result result = new NoticeH5Result("0020", "0001", "不支持ddh");
            logInfo(String.format("requestDDhQrCode: 不支持ddh : %s", JsonUtils.toJson(event)));
            postNotice("bwtNoticeToH5", result, "不支持ddh");
        } else if (ObjectUtils.isEmpty(ddhBridge)) {
            NoticeH5Result result = new NoticeH5Result("0020", "9999", "内部handle创建失败!");
            logInfo(String.format("requestDDhQrCode: 内部handle : %s", JsonUtils.toJson(event)));
            postNotice("bwtNoticeToH5", result, "内部handle创建失败!");
        } else if (!ObjectUtils.isEmpty(event)
                && ObjectUtils.isAllNotEmpty(new String[]{event.rootDir, event.folderName, event.accountName})) {
            QrCodeConfig parameter = new QrCodeConfig();
            parameter.setFolderName(event.folderName).setRootDir(event.rootDir);

            // Started on the UI thread, as the other branches of onH5Event that touch views or the
            // listener are.
            runOnUiThread(() -> startDdhRequest(parameter));
        } else {
            NoticeH5Result result = new NoticeH5Result("0020", "0001", "请求参数为空");
            logInfo(String.format("requestDDhQrCode: 请求参数为空 : %s", JsonUtils.toJson(event)));
            postNotice("bwtNoticeToH5", result, "DDhQrCode 请求参数为空");
        }
    }

    /**
     * Runs the named JS function only when both the id and the tag match this activity's jsObj.
     * Other events, and a null event, are ignored.
     */
    private void dispatchJsCall(JsCallEvent event) {
        if (null == event) return;

        if ((event.getId() == currentId)
                && jsObj.getJsObjTag().equals(event.getTag())) {
            callJs(event.getMethodName(), event.getParams());
        }
    }

    /**
     * An empty imageUrl puts the bar in text mode, or hides both controls if the text is also
     * empty. Otherwise it shows the image. Either control, when clicked, calls event.callback with
     * param in single quotes. For example, callback onShare with param 3 loads
     * javascript:onShare('3').
     */
    private void updateRightButton(final TopBarEvent event) {
        if (TextUtils.isEmpty(event.imageUrl)) {      //显示文字
            rightButton.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(event.text)) {
                rightText.setVisibility(View.INVISIBLE);
            } else {
                rightText.setVisibility(View.VISIBLE);
                rightText.setText(event.text);
                rightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        webView.loadUrl("javascript:" + event.callback + "('" + event.param + "')");
                    }
                });
            }
        } else {       //显示图片
            loadImage(rightButton, event.imageUrl);
            rightButton.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.INVISIBLE);
            rightText.setText(event.text);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    webView.loadUrl("javascript:" + event.callback + "('" + event.param + "')");
                }
            });
        }
    }

    /**
     * Black layer that holds the fullscreen video over the whole window.
     */
    static class FullscreenContainer extends FrameLayout {
        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        /**
         * Returns true for every touch the child does not take, so nothing beneath the layer
         * receives it.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * Tags every debug line with the activity name so its entries can be told apart in the shared
     * SDK log.
     */
    private static final void logInfo(String msg) {
        SdkUtils.logDebug("{BwtQrCodeWebviewActivity}  " + msg);
    }

    /**
     * Moves the bridge notification onto the UI thread whatever thread raised the result.
     */
    private void postNotice(String methodName, Object mapObj, String msg) {
        runOnUiThread(() -> callBridge(methodName, mapObj, msg));
    }

    /**
     * FLAG_FULLSCREEN is always the mask, so true clears the bit and shows the status bar, and
     * false sets it.
     */
    private void setStatusBarVisible(boolean visible) {
        int bit = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(visible ? 0 : bit, bit);
    }

    private void setTitleText(TitleEvent event) {
        titleView.setText(event.title);
    }

    private void callBridge(String method, Object arg, String content) {
        h5Bridge.notifyH5(method, arg, content);
    }

    private QrCodeRequestListener ddhBridge;

    /**
     * True only when all three classes load. A missing class throws ClassNotFoundException, so the
     * result stays false. Both onCreate and handleDdhQrRequest use it to gate the reflective QR
     * path.
     */
    public static boolean isDdhAvailable() {
        boolean classExist = false;
        try {
            Class<?> metroQrInfo = Class.forName("com.zenvono.library.baen.MetroQrCodeInfo");
            Class<?> blueToothService = Class.forName("com.zenvono.library.service.BlueToothService");
            Class<?> loggerFactory = Class.forName("com.alipay.mobile.common.logging.api.LoggerFactory");
            classExist = (metroQrInfo != null && blueToothService != null && loggerFactory != null);
        } catch (ClassNotFoundException ignore) {
        }
        return classExist;
    }

    /**
     * Needs webContainer and jsObj already set, since initWebView uses both. It ends by starting
     * the first page load.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_topbar_title);
        rightText = (TextView) findViewById(R.id.tv_topbar_right);

        backButton = (ImageView) findViewById(R.id.iv_topbar_back);
        closeButton = (ImageView) findViewById(R.id.iv_topbar_close);
        rightButton = (ImageView) findViewById(R.id.iv_topbar_right);

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);


        //默认隐藏右侧按钮和文字

        rightButton.setVisibility(View.INVISIBLE);
        rightText.setVisibility(View.INVISIBLE);

        initWebView();

        if (!TextUtils.isEmpty(url)) {
            // The timeout only reports a slow load; the load itself carries on.
            timeoutHandler.postDelayed(loadTimeoutTask, 10000);
            if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url);
            } else if (url.startsWith("file://")) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl("http://" + url);
            }
        }
    }

    private Runnable loadTimeoutTask = new Runnable() {
        @Override
        public void run() {
            Logger2.report("e", BwtQrCodeWebviewActivity.class.getSimpleName(), "loadurl", url + "加载超时");
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void enableMediaAutoplay() {
        // Lets page media start without a user tap. Guarded by the annotation to API 17 and above.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    //初始化WebView
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // A fresh WebView on each call. Clearing the container first leaves this view as its only
        // child.
        webView = new WebView(BwtQrCodeWebviewActivity.this);
        webContainer.removeAllViews();
        webContainer.addView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http resources inside https pages on API 21 and above; older levels keep the
            // WebView default.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        // Geolocation permissions are stored in the app-private "database" directory.
        String appCacheDir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(appCacheDir);
        webView.getSettings().setDomStorageEnabled(true);

        // Must come after createJsObj in onCreate, or null would be exposed. Page scripts reach it
        // as window.bwtJsObj.
        webView.addJavascriptInterface(jsObj, "bwtJsObj");

        //控制网页视频播放开启
        enableMediaAutoplay();

        String ua = webView.getSettings().getUserAgentString();
        // Adds a marker to the default user agent so the page can tell it runs inside this
        // container.
        webView.getSettings().setUserAgentString(ua + ";adrBaseWebView");

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame stands in for the default spinner while a video
                // buffers.
                FrameLayout frameLayout = new FrameLayout(BwtQrCodeWebviewActivity.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks every console message as handled, so the WebView's default
                // console output is skipped.
                return true;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                exitFullscreen();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are confirmed at once with no dialog, and confirms are cancelled, so a
                // page confirm() always returns false.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                result.cancel();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A progress of 0 is ignored. At 100 the timeout is removed and the bar hidden
                // with GONE. Because only INVISIBLE is turned back to VISIBLE, a bar made GONE by
                // hideProgress or by an earlier finished load stays hidden.
                if (progressBar != null && newProgress > 0) {
                    if (newProgress == 100) {   //加载完成后
                        timeoutHandler.removeCallbacks(loadTimeoutTask);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (View.INVISIBLE == progressBar.getVisibility())
                            progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);

                // Titles that look like a URL or file name are blanked, so the bar shows nothing
                // rather than a path. For example "index.html" becomes "", while "Recharge" is
                // shown as is.
                if (receivedTitle.contains("http:")
                        || receivedTitle.contains("https:")
                        || receivedTitle.contains("file:")
                        || receivedTitle.contains("html")
                        || receivedTitle.contains("htm")
                        || receivedTitle.contains("asp")
                        || receivedTitle.contains("php")
                        || receivedTitle.contains("jsp")
                        || receivedTitle.contains("H5/index.html")) {
                    title = "";
                } else {
                    title = receivedTitle;
                }
                titleView.setText(title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Only one fullscreen view at a time; a second request is dismissed at once
                // through its own callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                } else {
                    // The layer goes on the decor view so it covers the top bar as well, and
                    // customView is set last, after the view is attached.
                    FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
                    fullscreenContainer = new FullscreenContainer(BwtQrCodeWebviewActivity.this);
                    fullscreenContainer.addView(view, fullScreenLayoutParams);
                    decorView.addView(fullscreenContainer, fullScreenLayoutParams);
                    customView = view;
                    setStatusBarVisible(false);
                    customViewCallback = callback;
                }
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A pending chooser callback is answered with null before it is replaced, so the
                // WebView is not left waiting on it.
                if (BwtQrCodeWebviewActivity.this.filePathCallback != null) {
                    BwtQrCodeWebviewActivity.this.filePathCallback.onReceiveValue(null);
                }
                BwtQrCodeWebviewActivity.this.filePathCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Only the first accepted type is used; with none given, any file type is offered.
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0)
                    intent.setType(fileChooserParams.getAcceptTypes()[0]);//此处为类型
                else
                    intent.setType("*/*");//此处为类型
                // Request code 100 is the code onActivityResult checks to route the chosen file
                // back to filePathCallback.
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), 100);
                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!pageLoaded && !pageStarted) {
                    pageLoaded = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // WebResourceRequest.getUrl exists only from API 21, hence the check around
                    // the log call.
                    Logger2.record("w", BwtQrCodeWebviewActivity.class.getName(), "onReceivedError", "" + request.getUrl());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request instead of proceeding.
                handler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {//WebResourceResponse
                String url = request.getUrl().toString();
                if (url.contains("http://androidimg")) {
                    String file = url.replace("http://androidimg", "");
                    try {
                        File image = new File(file.trim());
                        if (image.getCanonicalPath().startsWith(new File(DeviceInfo.getDirPath(BwtQrCodeWebviewActivity.this, CacheConstants.WEB_CACHE_DIR)).getCanonicalPath() + File.separator)) {
                            FileInputStream inputStream = new FileInputStream(image);
                            // Served as image/jpg whatever the file's real type.
                            return new WebResourceResponse("image/jpg", "UTF-8", inputStream);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (useCache) {
                    // The extension is taken between the last dot and the first "?", so
                    // "app.js?v=2" gives "js". If the last dot comes after the "?", substring
                    // throws, the catch leaves the extension empty, and the request is not cached.
                    int indexNa = url.length();
                    if (url.contains("?")) {//排除url参数
                        indexNa = url.indexOf("?");
                    }
                    String extensionName = "";
                    try {
                        extensionName = url.substring(url.lastIndexOf(".") + 1, indexNa);//获取文件后缀名
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //判断后缀名
                    if (!TextUtils.isEmpty(extensionName) && extensionName.toLowerCase().matches("jpg|png|jpeg|js|css|gif")) {
                        String fileName = ResourceCacheUtils.getFileName(url);
                        if (TextUtils.isEmpty(fileName)) {
                            return super.shouldInterceptRequest(view, request);
                        }
                        String filePath = DeviceInfo.getDirPath(BwtQrCodeWebviewActivity.this, CacheConstants.WEB_CACHE_DIR);
                        File fileDir = new File(filePath);
                        // On a miss the resource is saved and this request still goes to the
                        // network; later requests get the file. If the directory is missing it is
                        // only created, and nothing is saved on that pass.
                        if (fileDir.exists()) {
                            File file = new File(filePath + File.separator + fileName);
                            if (file.exists()) {
                                return ResourceCacheUtils.getResponse(file, url);
                            } else {
                                ResourceCacheUtils.saveResource(file, url);
                            }
                        } else {
                            //创建目录
                            fileDir.mkdirs();
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than file and http (which covers https) are passed to
                // DeviceInfo.openUrl and the WebView does not load them. about:blank stays in the
                // page.
                if (!Uri.parse(url).getScheme().startsWith("file") && !Uri.parse(url).getScheme().startsWith("http") && !"about:blank".equals(url)) {
                    DeviceInfo.openUrl(BwtQrCodeWebviewActivity.this, url);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reverses onShowCustomView: shows the status bar, removes the layer and clears both fields.
     * It then tells the WebView the custom view is gone. Doing nothing when customView is null
     * makes a second call harmless.
     */
    private void exitFullscreen() {
        if (customView != null) {
            setStatusBarVisible(true);

            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            decorView.removeView(fullscreenContainer);
            fullscreenContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asked for with request code 321, which onRequestPermissionsResult matches.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private void requestLocationPermission() {
        logInfo("startRequestPermission    ");
        // Asks only when not yet granted. The page hears the outcome later through
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 有权限没有通过，需要申请

            ActivityCompat.requestPermissions(this, permissions, 321);
        }
    }

    //1.初始化Ddh相关对象
    private void initDdhBridge() {
        // Builds the QR listener from a class loaded by name, through its constructor that takes
        // the Activity and the four listener interfaces. Any failure is logged and leaves
        // ddhBridge null, which handleDdhQrRequest then reports with code "9999".
        try {
            logInfo("~~DDH~~ sdk is exist! ");

            Class<?> aClass = Class.forName("com.torderix.yisdk.bluetooth.BlueToothActivityHelper");
            Constructor<?> cc = aClass.getConstructor(new Class[]{Activity.class, MapResultListener.class, BitmapListener.class, MessageListener.class, BlueToothStateListener.class});
            ddhBridge = (QrCodeRequestListener) cc.newInstance(BwtQrCodeWebviewActivity.this, this, this, this, this);

            logInfo("~~DDH~~ DDHBridge setup success!!! ");

        } catch (ClassNotFoundException e) {
            logInfo("~~DDH~~ ClassNotFoundException " + e.getMessage());
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            logInfo("~~DDH~~ NoSuchMethodException " + e.getMessage());
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            logInfo("~~DDH~~ IllegalAccessException " + e.getMessage());
            e.printStackTrace();
        } catch (InstantiationException e) {
            logInfo("~~DDH~~ InstantiationException " + e.getMessage());
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            logInfo("~~DDH~~ InvocationTargetException " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Same reset as onPause, but done whatever the value of action, when the page signals that
     * fullscreen has ended.
     */
    private void restoreWindowFlags() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ScreenUtils.setBrightness(this, originalBrightness);
    }

    /**
     * Factory called once in onCreate before initViews. A subclass can override it to supply its
     * own BwtJsObj.
     */
    protected BwtJsObj createJsObj() {
        return new BwtJsObj(this, this);
    }

    @Override
    public void onStateChanged(int state) {
        logInfo("~~DDH~~ 蓝牙状态变更(1.on ,2.on error, 3.off, 6.nfc on): " + state);

        NoticeH5Result result = new NoticeH5Result("0007", "0000", state == 6 ? "NFC开启" : "蓝牙状态变更");
        h5Bridge.postMessage(JsonUtils.toJson(result), 21);
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        String msg = "获取二维码图片成功!";
        String qrCodeDataStr = QrCodeUtils.encodeBitmap(bitmap);

        if (ObjectUtils.isEmpty(bitmap)) {
            msg = "返回的二维码图片为空!";
        }
        logInfo("~~DDH~~ 请码成功! " + msg);
        logInfo("qrCodeDataStr-> :" + qrCodeDataStr);

        NoticeH5Result result = new NoticeH5Result("0020", "0000", msg, WebViewBridge.toImageDataJson(qrCodeDataStr));
        h5Bridge.postMessage(JsonUtils.toJson(result), 20);
    }

    @Override
    public void onH5Event(H5Event2 event2) {
        if (event2 instanceof JsResultEvent) {
            h5Bridge.fetchQrCode((JsResultEvent) event2);
        } else if (event2 instanceof JsCallEvent) {
            dispatchJsCall((JsCallEvent) event2);
        } else if (event2 instanceof DdhEvent) {
            h5Bridge.fetchAuthCode(((DdhEvent) event2));
        } else if (event2 instanceof JsInvokeEvent) {
            if (TextUtils.isEmpty(((JsInvokeEvent) event2).callback)) {
                h5Bridge.fetchSession(((JsInvokeEvent) event2).action, ((JsInvokeEvent) event2).params);
            } else {
                h5Bridge.fetchAccessId((JsInvokeEvent) event2);
            }
        } else if (event2 instanceof TopBarEvent) {
            runOnUiThread(() -> updateRightButton((TopBarEvent) event2));
        } else if (event2 instanceof TitleEvent) {
            runOnUiThread(() -> setTitleText((TitleEvent) event2));
        } else if (event2 instanceof FullscreenExitEvent) {
            runOnUiThread(() -> restoreWindowFlags());
        } else if (event2 instanceof ReplyEvent) {
            h5Bridge.openUserAccount(((ReplyEvent) event2).type, ((ReplyEvent) event2).data);
        } else if (event2 instanceof LocationRequestEvent) {
            // 获取定位信息
            LocationHelper.getInstance().requestLocation(BwtQrCodeWebviewActivity.this, new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(Location location) {
                    h5Bridge.notifyLocation(location);
                }
            });
        } else if (event2 instanceof LocationPermissionEvent) {
            // H5 调起定位权限检查
            int status = checkLocationPermission();
            // If permission is already granted, the page is told at once. Otherwise permission is
            // requested, and the status is sent only after the user answers.
            if (LOCATION_STATUS_OPEN == status) {      //定位已打开，直接通知H5
                h5Bridge.notifyLocationStatus(status);
            } else {
                requestLocationPermission();
            }
        } else if (event2 instanceof QrCodeRequestEvent) {
            handleDdhQrRequest((QrCodeRequestEvent) event2);
        } else if (event2 instanceof QrCodeInfoEvent && ObjectUtils.isNotEmpty(ddhBridge)) {
            ddhBridge.onQrCodeInfo(JsonUtils.fromJson(((QrCodeInfoEvent) event2).paramsJson, MetroQrParams.class));
        }
    }

    @Override
    public void onMessage(String code, String message) {
        logInfo("~~DDH~~ 请码失败! code:" + code + ", msg:" + message);
        NoticeH5Result result = new NoticeH5Result("0020", "0001", message);
        h5Bridge.postMessage(JsonUtils.toJson(result), 20);
    }

    @Override
    public void onResult(Map<String, String> map) {
        logInfo("~~DDH~~ 大都会SDK请求授权信息");
        NoticeH5Result result = new NoticeH5Result("0009", "0000", "大都会SDK请求授权信息");
        h5Bridge.postMessage(JsonUtils.toJson(result), 21);
    }


    /**
     * Values passed to notifyLocationStatus: 0 when fine location is not granted, 1 when it is.
     */
    static final int LOCATION_STATUS_CLOSE = 0;
    static final int LOCATION_STATUS_OPEN = 1;

    /**
     * Returns 1 only when ACCESS_FINE_LOCATION is granted, so coarse permission alone gives 0.
     */
    public int checkLocationPermission() {
        int result = LOCATION_STATUS_OPEN;
        int systemLevel = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean location = systemLevel == PackageManager.PERMISSION_GRANTED;

        logInfo("checkSelfLocationPermission ,   " + (location ? 1 : 0));

        if (systemLevel != PackageManager.PERMISSION_GRANTED) {
            result = LOCATION_STATUS_CLOSE;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ddhBridge != null) {
            ddhBridge = null;
        }

        if (jsObj != null) {
            jsObj.onDestroy();
        }
        if (webContainer != null && webView != null) {
            webContainer.removeView(webView);
        }
        if (webView != null) {
            webView.reload();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * JSON params go into the call as a literal, other params as a single-quoted string. For
     * example, fn with {"a":1} loads javascript:fn({"a":1}), and fn with abc loads
     * javascript:fn('abc').
     */
    public void callJs(String js, String params) {
        if (StringUtils2.isJson(params)) {
            webView.loadUrl("javascript:" + js + "(" + params + ")");
        } else {
            webView.loadUrl("javascript:" + js + "('" + params + "')");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            lastPayResult = null;
            lastPayNo = null;
        }

        if (requestCode == 100) {
            if (null == filePathCallback) {
                return;
            }
            Uri filePath = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                filePath = data.getData();
            }
            if (null == filePath) { //选择文件失败,返回null值
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            // From API 21 the WebView expects Uri[]; earlier levels take a single Uri. The
            // callback is cleared after use so the next chooser starts fresh.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Uri[] results = new Uri[]{filePath};
                filePathCallback.onReceiveValue(results);
            } else {
                filePathCallback.onReceiveValue(filePath);
            }
            filePathCallback = null;
        }

        if (data != null) {
            String payResult = data.getStringExtra("payResult");
            String payNo = data.getStringExtra("payNo");

            // Fires only for a new payment number. For example, a second result with the same
            // payNo "P1" is skipped, while "P2" calls the router callback with the result in
            // double quotes.
            if (!TextUtils.isEmpty(payResult) && !TextUtils.isEmpty(payNo) && !payNo.equals(lastPayNo)) {
                lastPayNo = payNo;
                lastPayResult = payResult;
                webView.loadUrl("javascript:" + jsObj.getRouterCallBack() + "(\"" + payResult + "\")");
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (customView != null) {
            exitFullscreen();
        } else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_topbar_back) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (view.getId() == R.id.iv_topbar_close) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = new ImageLoader2(this, imageHandler);
        setContentView(R.layout.sdk_activity_webview);
        webContainer = (FrameLayout) findViewById(R.id.fl_webview_container);
        progressBar = (BwtHProgressBar) findViewById(R.id.pb_webview);


        if (BwtQrCodeWebviewActivity.isDdhAvailable()) {
            initDdhBridge();
        }

        readIntent(savedInstanceState);

        if (hideProgress) {
            progressBar.setVisibility(View.GONE);
        }


        jsObj = createJsObj();
        // The creation time serves as this screen's id for matching JsCallEvents in
        // dispatchJsCall.
        currentId = System.currentTimeMillis();
        jsObj.setCurrentId(currentId);

        originalBrightness = ScreenUtils.getBrightness(this);

        initViews();

        h5Bridge = new WebViewBridge(webView);
        h5Bridge.init(this);
        h5Bridge.startScreenShotListen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (h5Bridge != null) {
            h5Bridge.stopScreenShotListen();
        }
        if (action == 0) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            ScreenUtils.setBrightness(this, originalBrightness);
        }
        if (jsObj != null) {
            jsObj.onPause();
        }
        if (webView != null) {
            webView.loadUrl("javascript:onBwtLeave()");
            webView.loadUrl("javascript:onBwtBackground()");
            webView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int status = 0;
        logInfo("onRequestPermissionsResult ");
        if (requestCode == 321) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                status = checkLocationPermission();
                h5Bridge.notifyLocationStatus(status);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (h5Bridge != null) {
            h5Bridge.startScreenShotListen();
            if (pageLoaded) {
                h5Bridge.loadServiceUrl(this);
            }
        }

        if (action == 0) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (jsObj != null) {
            jsObj.onResume();

            if (!TextUtils.isEmpty(jsObj.getRouterCallBack()) && TextUtils.isEmpty(lastPayResult)) {
                webView.loadUrl("javascript:" + jsObj.getRouterCallBack() + "()");
            }
        }
        if (webView != null) {
            webView.loadUrl("javascript:onBwtEnter()");
            webView.loadUrl("javascript:onBwtActive()");
            webView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("title", title);
        outState.putString("url", url);
        outState.putString("usecache", useCache ? "1" : "0");
        outState.putString("hideprogress", hideProgress ? "1" : "0");
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (webView != null) {
            webView.loadUrl("javascript:onBwtLoad()");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            webView.loadUrl("javascript:onBwtUnload()");
        }
    }

}
