/*
 * Runs the core service page inside the shared WebView and exchanges requests with it. load points
 * the WebView at a version's path, arms a 4000 ms timeout and marks the state as loading.
 * Page-finished and console callbacks then move the state to load success, service success or load
 * fail. setStatus is the single place that changes state: it cancels the timeout on final states,
 * drops pending requests unless the service is up, and forwards changes to dispatchStatus.
 * dispatchStatus filters to terminal states and may retry the load before notifying listeners.
 * Requests leave as JavaScript calls keyed by tag, and replies return through the JS callback to
 * the request's callback.
 */
package com.torderix.update.web;

import android.os.Build;
import android.os.Handler;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.torderix.callback.DataCallback;
import com.torderix.callback.QrCodeRuleCallback;
import com.torderix.callback.ResultCallback;
import com.torderix.sdk.core.function.Functions;
import com.torderix.jsbridge.WebViewManager;
import com.torderix.webview.ConsoleListener;
import com.torderix.webview.WebViewClientListener;
import com.torderix.qrcode.model.AccessInfo;
import com.torderix.qrcode.model.QrCodeData;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.ThreadUtils;
import com.google.gson.reflect.TypeToken;
import com.torderix.update.DynamicNotification;
import com.torderix.update.api.ModuleType;
import com.torderix.qrcode.sdk.update.loader.LoaderManager;
import com.torderix.sdk.core.update.status.Status;
import com.torderix.update.version.VersionPojo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * @Desc Core服务加载管理器(交互)
 */

public class WebExecutor {
    private WebViewManager webBridge;
    private Status status;

    private VersionPojo currentVersion;
    /**
     * One failure counter per loaded version, read by handleLoadFailure to decide whether to
     * retry.
     */
    private Map<VersionPojo, LoadCounter> loadCounters;
    /**
     * Requests sent but not yet answered, keyed by tag; emptied whenever the state is set to
     * anything other than SERVICE_SUCESS.
     */
    private Map<String, RequestType> pendingRequests;
    private List<StatusListener> listeners;
    /**
     * Lets only INIT, LOAD_FAIL and SERVICE_SUCESS reach listeners; intermediate states such as
     * LOADING stop in dispatchStatus.
     */
    Functions.Mapper<Status, Boolean> statusFilter = newStatus -> isTerminalState(newStatus);
    /**
     * Posted by load and removed by setStatus on LOAD_FAIL or SERVICE_SUCESS; if it runs first,
     * the load is marked failed.
     */
    private Runnable loadTimeoutTask = () -> onLoadTimeout(); //Service load_fail

    private Handler handler;

    private WebViewClientListener webViewClient = new WebViewClientListener() {
        @Override
        public void onReceivedError(final WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            log(ObjectUtils.concat("Executer: ", "WebViewClient onReceivedError! url:->  "));
            // The error code and description are read only on API level M and above, where
            // WebResourceError provides them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                log(ObjectUtils.concat("Executer: ", "WebViewClient onReceivedError! url:->  ", webResourceError.getErrorCode() + "  ", webResourceError.getDescription().toString()));
            }
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            log(ObjectUtils.concat("Executer: ", "WebViewClient onReceivedHttpError!   "));
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Moves to LOAD_SUCESS only once per load, so a later finish event cannot downgrade a
            // service that is already up.
            if (Status.STATUS_LOAD_SUCESS != getStatus() &&
                    Status.STATUS_SERVICE_SUCESS != getStatus()) {
                setStatus(Status.STATUS_LOAD_SUCESS);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            log(ObjectUtils.concat("Executer: ", "WebViewClient load shouldOverrideUrlLoading! url:->  ", url));
            // Every navigation is sent back through the bridge and reported as handled, so the
            // WebView never follows the link itself.
            webBridge.loadUrl(url);
            return true;
        }
    };

    private ConsoleListener chromeClient = new ConsoleListener() {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Only the first console message after the page finished decides the outcome: an
            // error-level message fails the load, and any other level marks the service ready.
            // Later messages are ignored because the state has already moved on.
            if (Status.STATUS_LOAD_SUCESS == getStatus()) {
                if (ConsoleMessage.MessageLevel.ERROR == consoleMessage.messageLevel()) {
                    log(consoleMessage.messageLevel() + " | " + consoleMessage.message());
                    setStatus(Status.STATUS_LOAD_FAIL);
                } else {
                    setStatus(Status.STATUS_SERVICE_SUCESS);
                }

            }

            // Returning false leaves the WebView's default console handling in place.
            return false;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            log("InsideWebChromeClient: onJsConfirm");
            return false;
        }
    };


    /**
     * On success the result string is parsed by JsonUtils as a generic list; on failure the error
     * code and message go to onError. A null callback or null params does nothing.
     */
    private void dispatchToListCallback(ResultCallback listCallback, Map<String, String> params, boolean isSuccess) {

        if (ObjectUtils.allNotNull(listCallback, params)) {
            if (isSuccess) {
                listCallback.onSuccess((List<Object>) JsonUtils.fromJson(params.get(JsonKeys.result), new TypeToken<List<Object>>(){}.getType()));
            } else {
                listCallback.onError(params.get(JsonKeys.errorCode), params.get(JsonKeys.errorMsg));
            }
        }
    }

    /**
     * Same pattern, with the result parsed as a QrCodeData object.
     */
    private void dispatchToObjectCallback(DataCallback objectCallback, Map<String, String> params, boolean isSuccess) {

        if (ObjectUtils.allNotNull(objectCallback, params)) {
            if (isSuccess) {
                objectCallback.onData(JsonUtils.fromJson(params.get(JsonKeys.result), QrCodeData.class));
            } else {
                objectCallback.onFailure(params.get(JsonKeys.errorCode), params.get(JsonKeys.errorMsg));
            }
        }
    }

    /**
     * A success carries no payload here; only the outcome is reported.
     */
    private void dispatchToCallback(QrCodeRuleCallback callback, Map<String, String> params, boolean isSuccess) {

        if (ObjectUtils.allNotNull(callback, params)) {
            if (isSuccess) {
                callback.onSuccess();
            } else {
                callback.onFailure(params.get(JsonKeys.errorCode), params.get(JsonKeys.errorMsg));
            }
        }
    }


    /**
     * Receives the request that handleMessage removed by tag. If the map is already empty after
     * that removal, DynamicNotification.release runs first. A null request means the tag was no
     * longer pending, for example after a state change cleared the map, so the reply is only
     * logged. A missing isSuccess counts as failure, and Boolean.parseBoolean treats any text
     * other than true, in any case, as false.
     */
    private void dispatchRequest(RequestType methodJsonModel, Map<String, String> params) {
        boolean res = false;
        if (pendingRequests.isEmpty()) {
            //流水已经结束
            DynamicNotification.release();
        }
        if (!ObjectUtils.allNotNull(methodJsonModel, params)) {
            logExecutor("请求注册的对象被超时返回了!!!  " + params.toString());
            return;
        }
        if (params.get(JsonKeys.isSuccess) != null) {
            res = Boolean.parseBoolean(params.get(JsonKeys.isSuccess));
        }
        // UPLOADLOG replies reach default and are dropped.
        switch (methodJsonModel) {
            case QRCODE:
                dispatchToObjectCallback(methodJsonModel.getObjectCallback(), params, res);
                break;
            case CITYLIST:
                dispatchToListCallback(methodJsonModel.getListCallback(), params, res);
                break;
            case SYNCRULE:
                dispatchToCallback(methodJsonModel.getCallback(), params, res);
                break;
            case GETSESSIONAUTH:
                dispatchToConsumer(methodJsonModel.getConsumer(), params, res);
                break;
            case BWTPING:
                handleBwtPing();
                break;
            default:
                break;
        }
    }

    /**
     * A failed reply still calls the consumer, with null, so the consumer always hears back once
     * the reply arrives.
     */
    private void dispatchToConsumer(Functions.BooleanCallback<AccessInfo> accessInfoEvent, Map<String, String> params, boolean isSuccess) {

        if (!ObjectUtils.allNotNull(accessInfoEvent, params)) {
            return;
        }
        if (isSuccess) {
            accessInfoEvent.accept(JsonUtils.fromJson(params.get(JsonKeys.result), AccessInfo.class));
        } else {
            accessInfoEvent.accept(null);
        }
    }


    static void log(String s) {
        logExecutor(s);
    }

    /**
     * Runs for every message from the page; a reply without a tag is ignored. Otherwise the
     * request is taken out of pendingRequests, so a second reply with the same tag finds nothing
     * and is only logged.
     */
    private synchronized void handleMessage(JSONObject result) {
        if (!ObjectUtils.isNull(result)) {
            Map<String, String> params = new HashMap<>();
            JsonKeys.parseResult(params, result);
            if (!ObjectUtils.isEmpty(params.get(JsonKeys.tag))) {
                dispatchRequest(pendingRequests.remove(params.get(JsonKeys.tag)), params);
            }
        }
    }

    /**
     * Returns true only when a retry was started, which stops dispatchStatus from notifying
     * listeners. Example: load creates a counter at 0; the first failure raises it to 1, which
     * meets the threshold of 1, so no retry happens and listeners hear LOAD_FAIL. When a retry is
     * allowed, it calls load while the state is LOAD_FAIL, so the isLoading guard lets it through.
     */
    private synchronized boolean handleLoadFailure(Status newStatus, VersionPojo serviceVersion) {
        boolean result = false;
        if (Status.STATUS_LOAD_FAIL == newStatus) {
            LoadCounter packageLoadCount = LoadCounter.getOrCreate(loadCounters, serviceVersion);
            packageLoadCount.increment();
            if (!packageLoadCount.isThresholdReached()) {
                load(currentVersion);
                result = true;
            }
        }
        return result;
    }

    /**
     * initFields runs first because the listeners registered in initWebView read status, handler
     * and pendingRequests.
     */
    private WebExecutor() {
        initFields();
        initWebView();
    }

    public static final WebExecutor getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Each listener gets the new state together with the version being loaded.
     */
    private void notifyListeners(Status status) {
        for (StatusListener listener : listeners) {
            listener.onListener(status, currentVersion);
        }
    }

    private static void logExecutor(String describe) {
        SdkUtils.logDebug("Executer: " + describe);
    }

    /**
     * Filters to terminal states first, then gives a load failure the chance to retry, and
     * notifies listeners last.
     */
    private void dispatchStatus(Status newStatus) {
        if (!statusFilter.apply(newStatus)) {
            return;
        }
        if (handleLoadFailure(newStatus, currentVersion))
            return;

        notifyListeners(newStatus);
    }

    private void evaluateScript(String script) {
        webBridge.loadUrl(script);
    }

    /**
     * 是否处于终止状态
     */
    private static Boolean isTerminalState(Status newStatus) {
        return Status.STATUS_INIT == newStatus ||
                Status.STATUS_LOAD_FAIL == newStatus ||
                Status.STATUS_SERVICE_SUCESS == newStatus;
    }

    private void initFields() {
        this.status = Status.STATUS_INIT;
        this.loadCounters = new ConcurrentHashMap<>();
        this.pendingRequests = new ConcurrentHashMap<>();
        this.listeners = Collections.synchronizedList(new ArrayList<StatusListener>());
        // The no-argument Handler binds to the looper of the thread that first builds the
        // singleton, and the timeout runs on that thread.
        this.handler = new Handler();
    }

    private void initWebView() {
        webBridge = WebViewManager.getInstance();
        webBridge.setChromeClientListener(chromeClient);
        webBridge.setWebClientListener(webViewClient);
        // Every message the page posts to the bridge enters handleMessage.
        webBridge.setJsCallback(s -> handleMessage(s));
    }

    /**
     * Answers a ping from the page by logging the version in use and setting the LoaderManager
     * state to service success; currentVersion must already have been set by load.
     */
    private void handleBwtPing() {
        logExecutor("recevied bwtPing!!!");
        logExecutor(String.format("--OOO--当前使用版本是--OOO--:[type:%s, currentVersion:%s ]", ModuleType.CORE.getCode(), currentVersion.getVersion()));
        LoaderManager.getInstance().setStatus(Status.STATUS_SERVICE_SUCESS);
    }

    private boolean isLoading() {
        return Status.STATUS_LOADING == status;
    }

    private void onLoadTimeout() {
        setStatus(Status.STATUS_LOAD_FAIL);
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Ignored while a load is running; version must not be null, since its text and path are read.
     * The counter is created here so handleLoadFailure can find it, and the 4000 ms timeout is
     * posted before loading starts. A blank page is loaded and history cleared before the real
     * path, so pages from the earlier version are gone when the new one starts. Setting LOADING
     * also drops pending requests, and as a non-terminal state it reaches no listener.
     */
    public synchronized void load(VersionPojo version) {
        if (isLoading()) {
            return;
        }
        this.currentVersion = version;
        logExecutor(ObjectUtils.concat("load...core...-->  ", currentVersion.toString()));
        logExecutor(ObjectUtils.concat("load...core...path::-->  ", currentVersion.getPath()));
        setStatus(Status.STATUS_LOADING);
        LoadCounter.getOrCreate(loadCounters, version);
        handler.postDelayed(loadTimeoutTask, 4000);

        webBridge.loadHtml(null, "", "text/html", "utf-8", null);

        // clear History for new use
        webBridge.clearHistory();

        webBridge.loadUrl(currentVersion.getPath());

    }


    /**
     * Final states cancel the timeout first. Any state other than SERVICE_SUCESS drops all pending
     * requests, even when the state is unchanged. Listeners are reached only on an actual change,
     * so setting LOAD_FAIL twice in a row dispatches once.
     */
    public void setStatus(Status newStatus) {
        if (Status.STATUS_LOAD_FAIL == newStatus || Status.STATUS_SERVICE_SUCESS == newStatus) {
            handler.removeCallbacks(loadTimeoutTask);
        }
        boolean statusChanged = this.status != newStatus;
        this.status = newStatus;
        if (this.status != Status.STATUS_SERVICE_SUCESS) {
            clearRequests();
        }
        String ver = ObjectUtils.isNull(currentVersion) ? " -- " : currentVersion.getVersion();
        logExecutor("========" + newStatus.getDescription() + "========" + ver);
        if (statusChanged) {
            dispatchStatus(newStatus);
        }
    }


    /**
     * Duplicates are skipped by an equals check against the list.
     */
    public void addListener(StatusListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * Builds a javascript: URL such as javascript:yixing_core_request({...}); and loads it on the
     * UI thread, where WebView calls must run. args is inserted as is, so it must already be valid
     * JavaScript, as toJson output is.
     */
    void callJavaScript(String method, String args) {
        String script = String.format("javascript:%s(%s);", method, args);
        logExecutor("Core Request---->  ".concat(script));
        final String sc = script;
        ThreadUtils.runOnUiThread(() -> evaluateScript(sc));
    }

    public boolean hasPendingRequest(RequestType methodJsonModel) {
        return pendingRequests.containsValue(methodJsonModel);
    }

    /**
     * Registers the request under its tag before sending, so a quick reply can find it. A constant
     * keeps one tag, so sending the same kind again replaces the earlier entry.
     */
    public synchronized void sendRequest(RequestType methodJsonModel) {
        pendingRequests.put(methodJsonModel.getTag(), methodJsonModel);
        callJavaScript("yixing_core_request", methodJsonModel.toJson());
    }

    public boolean isServiceReady() {

        return Status.STATUS_SERVICE_SUCESS == status;
    }
    public boolean isRequestQueueEmpty() {
        return pendingRequests.isEmpty();
    }

    public void clearRequests() {
        pendingRequests.clear();
    }

    /**
     * Called with each terminal state that passes dispatchStatus and the version being loaded.
     */
    public static interface StatusListener {
        void onListener(Status newStatus, VersionPojo serverModule);
    }

    /**
     * Created on the first getInstance call; constructing it also attaches the listeners to the
     * shared WebViewManager.
     */
    private static class SingletonHolder {
        private static WebExecutor instance = new WebExecutor();
    }

}
