/*
 * Passes SDK results for QR codes, authorization, account opening, location and screenshots into
 * the page shown in a WebView, by building javascript: URLs and loading them. The public fetch and
 * notify methods either call singleton managers and APIs whose callbacks post a Message, or post
 * one directly. Each Message carries a JSON string and a type code in what. The shared
 * messageHandler switches on that code and calls notifyH5, which targets either a callback name
 * the page supplied with its last request or the fixed page function bwtNoticeToH5. The callback
 * names are instance fields that each request overwrites, so overlapping requests of the same kind
 * all answer to the most recent callbacks.
 */
package com.torderix.yisdk.webview;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.torderix.qrcode.QrCodeManager;
import com.torderix.a.a.cache.AuthManager;
import com.torderix.callback.DataCallback;
import com.torderix.callback.ProgressCallback;
import com.torderix.callback.ResultCallback;
import com.torderix.sdk.core.function.Functions;
import com.torderix.qrcode.core.image.QrCodeUtils;
import com.torderix.qrcode.core.image.ScreenShotListenManager;
import com.torderix.qrcode.model.QrCodeData;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.google.gson.Gson;
import com.torderix.qrcode.support.log.Logger2;
import com.torderix.yisdk.AppDredgeManager;
import com.torderix.yisdk.H5Config;
import com.torderix.yisdk.api.QrcodeApi;
import com.torderix.yisdk.webview.common.event.DdhEvent;
import com.torderix.yisdk.webview.common.event.JsInvokeEvent;
import com.torderix.yisdk.webview.common.event.JsResultEvent;
import com.torderix.yisdk.webview.common.entity.LocationResult;
import com.torderix.yisdk.webview.common.entity.NoticeH5Result;
import com.torderix.yisdk.webview.common.entity.QrCodeError;
import com.torderix.yisdk.webview.common.entity.SessionRequest;
import com.torderix.yisdk.yisdkinterface.OnOpenUserCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provide functions for web render
 */
public class WebViewBridge {

    /**
     * The webview to display
     */
    private WebView webView;
    /**
     * Off-screen WebView that loadServiceUrl creates on first use and then reuses for every
     * preload; this class never adds it to a layout.
     */
    private WebView hiddenWebView;
    /**
     * 将 java 端 h5 调用方法进行统一管理, 使用方式：</p>
     * String js =  jsInvoker.apply(key, dataJson);</p>
     * webview.loadUrl(js); </p>
     */
    private static final Functions.Function2<String, String, String> jsInvoker = (key, dataJson) -> buildJsCall(key, dataJson);
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the bridge. Every postMessage and postError, including those from SDK callbacks
     * on other threads, is delivered there before anything touches the WebView. Cases 1–6 reply to
     * a callback name stored from the page's request; cases 7 and up go to bwtNoticeToH5, and
     * their third argument only labels the log line.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive when there is no WebView are dropped, not queued.
            if (webView == null) {
                return;
            }
            switch (msg.what) {
                /** 监听 二维码结果 **/
                case 1:
                    // An empty obj becomes the literal string "null", which Gson parses to a null
                    // QrCodeData before it reaches QrCodeUtils.createImageData.
                    String content = ObjectUtils.isEmpty(msg.obj) ? "null" : msg.obj.toString();
                    // The QR JSON posted by fetchQrCode is parsed back into a QrCodeData, rendered
                    // to image data with the WebView's context, and wrapped by toImageDataJson
                    // before it goes to the page.
                    String imageDataJson = toImageDataJson(QrCodeUtils.createImageData(jsonConverter.fromJson(content, QrCodeData.class), webView.getContext()));
                    notifyH5(qrCodeSuccessCallback, imageDataJson, qrCodeSuccessCallback);
                    break;
                case 2:
                    // For types 2, 4 and 6, obj is the QrCodeError JSON built by postError.
                    notifyH5(qrCodeErrorCallback, msg.obj, qrCodeErrorCallback);
                    break;
                case 3:
                    notifyH5(successCallback, msg.obj, successCallback);
                    break;
                case 4:
                    notifyH5(failCallback, msg.obj, failCallback);
                    break;

                case 5:
                    notifyH5(accessIdSuccessCallback, msg.obj, accessIdSuccessCallback);
                    break;
                case 6:
                    notifyH5(accessIdErrorCallback, msg.obj, accessIdErrorCallback);
                    break;

                /*******************分割线，以上是主动调用H5方法的监听****************************/

                /*******************分割线，以下是系统回调通知***************/
                //获取授权结果回调
                case 7:
                    // Types 7 and 8 are posted by fetchSession with a NoticeH5Result JSON body.
                    notifyH5("bwtNoticeToH5", msg.obj, "SDKAUTH_SUCCESS_NOTICE");
                    break;
                case 8:
                    notifyH5("bwtNoticeToH5", msg.obj, "SDKAUTH_FAIL_NOTICE");
                    break;

                //成功使用服务监听
                case 9:
                    // Types 9 and 10 come from openUserAccount.
                    notifyH5("bwtNoticeToH5", msg.obj, "OPEN_USER_SUCCESS");
                    break;
                case 10:
                    notifyH5("bwtNoticeToH5", msg.obj, "OPEN_USER_FAIL");
                    break;

                //截屏监听
                case 11:
                    // Posted by notifyScreenShot whenever the listener created in init fires.
                    notifyH5("bwtNoticeToH5", msg.obj, "SCREEN_SHOT");
                    break;
                //地址回调监听
                case 12:
                    // Posted by notifyLocation; type 13 below comes from notifyLocationStatus.
                    notifyH5("bwtNoticeToH5", msg.obj, "LOCATION_RESULT");
                    break;
                //地址状态
                case 13:
                    notifyH5("bwtNoticeToH5", msg.obj, "LOCATION_STATUS_RESULT");
                    break;
                case 20:
                    notifyH5("bwtNoticeToH5", msg.obj, "QRCODEDDH");
                    break;
                case 21:
                    notifyH5("bwtNoticeToH5", msg.obj, "QRCODEDDH_AUTH");
                    break;
                //蓝牙状态变化
                case 22:
                    notifyH5("bwtNoticeToH5", msg.obj, "BLUETOOTHSTATECHANGE");
                    break;
                default:
                    // Unknown type codes are only logged, and nothing is sent to the page.
                    String params = ObjectUtils.isEmpty(msg.obj) ? "null" : msg.obj.toString();
                    logMethodCall("default", params);
            }
        }
    };


    /**
     * Callback names supplied by the page. fetchAuthCode sets this pair, fetchQrCode sets the QR
     * pair and fetchAccessId sets the access-id pair, and each name stays in effect until the next
     * request of that kind replaces it.
     */
    private String successCallback;
    private String failCallback;
    private String qrCodeSuccessCallback;
    private String qrCodeErrorCallback;
    private String accessIdSuccessCallback;
    private String accessIdErrorCallback;
    /**
     * Epoch milliseconds of the last accepted loadServiceUrl call. It starts at 0, so the first
     * call always proceeds.
     */
    private long lastLoadTime;


    public WebViewBridge(WebView webView) {
        this.webView = webView;
        jsonConverter = new Gson();
    }

    /**
     * Static, so it is shared by every bridge. The latest init call replaces it, and its
     * screenshot notices then go to the bridge that made that call.
     */
    private static ScreenShotListenManager sdkInstance;
    private Gson jsonConverter;

    /**
     *预加载url
     */
    public void loadServiceUrl(Context context) {
        // Calls made less than 1000 ms after the last accepted one are ignored. For example, calls
        // at t=0, 400 and 1200 ms load the pre-auth URL only at 0 and 1200.
        if ((System.currentTimeMillis() - lastLoadTime) >= 1000) {
            lastLoadTime = System.currentTimeMillis();
            if (hiddenWebView == null) {
                hiddenWebView = new WebView(context);
            }
            String url = H5Config.getInstance().getPreAuthUrl();
            hiddenWebView.loadUrl(url);
        }
    }

    public void startScreenShotListen() {
        // Does nothing until init has created the listener manager; stopScreenShotListen follows
        // the same rule.
        if (sdkInstance != null) {
            sdkInstance.startListen();
        }
    }

    /**
     * The location information
     *
     * @param location
     */

    public void notifyLocation(Location location) {
        // A null location still produces a notice, with empty coordinates and "0001" in place of
        // "0000". Coordinates are turned into strings by concatenation, e.g. latitude 31.2 becomes
        // "31.2". The LocationResult is serialized first and then embedded, so the page receives
        // JSON nested inside a string.
        boolean success = location != null;
        LocationResult locationResult;
        if (!success) {
            locationResult = new LocationResult("", "", "");
        } else {
            locationResult = new LocationResult(location.getLatitude() + "", location.getLongitude() + "", "");
        }
        String result = success ? "0000" : "0001";
        NoticeH5Result noticeH5Result = new NoticeH5Result("0005", result, result, jsonConverter.toJson(locationResult));
        postMessage(jsonConverter.toJson(noticeH5Result), 12);
    }

    /**
     * Notify the state of locating
     *
     * @param status
     */

    public void notifyLocationStatus(int status) {
        // The status is wrapped as {"status":N}, e.g. 2 gives {"status":2}, and embedded as a JSON
        // string in the type-13 notice.
        Map map = new HashMap();
        map.put("status", status);
        NoticeH5Result noticeH5Result = new NoticeH5Result("0010", "0000", "0000", jsonConverter.toJson(map));
        postMessage(jsonConverter.toJson(noticeH5Result), 13);
    }


    /**
     * Stop listening for screenshots
     */

    public void stopScreenShotListen() {
        if (sdkInstance != null) {
            sdkInstance.stopListen();
        }
    }

    /**
     * Set up the screenshot listener
     */

    public void init(Context context) {
        // Must run before startScreenShotListen or stopScreenShotListen has any effect.
        sdkInstance = ScreenShotListenManager.newInstance(context);
        sdkInstance.setListener(s -> notifyScreenShot(s));
    }

    /**
     * notify H5 that has made a screenshot
     *
     * @param uri
     */
    private void notifyScreenShot(String uri) {
        // The screenshot URI is not forwarded; the page receives only a fixed notice.
        NoticeH5Result noticeH5Result = new NoticeH5Result("0003", "0000", "{screenshots:ok}");
        postMessage(jsonConverter.toJson(noticeH5Result), 11);
    }

    public void openUserAccount(String cityId, String serviceScope) {
        // An empty cityId is reported as failure type 10 without calling AppDredgeManager;
        // otherwise the outcome of openUserService becomes type 9 or 10.
        if (TextUtils.isEmpty(cityId)) {
            NoticeH5Result noticeH5Result = new NoticeH5Result("0001", "0001", "开通失败，userId为空");
            postMessage(jsonConverter.toJson(noticeH5Result), 10);
        } else {
            // 调用开通账户
            AppDredgeManager.getInstance().openUserService(cityId, serviceScope, new OnOpenUserCallBack() {
                @Override
                public void onFail(String errorCode, String errorMsg) {
                    NoticeH5Result noticeH5Result = new NoticeH5Result("0001", errorCode, errorMsg);
                    postMessage(jsonConverter.toJson(noticeH5Result), 10);
                }

                @Override
                public void onSuccess() {
                    NoticeH5Result noticeH5Result = new NoticeH5Result("0001", "0000", "开通成功");
                    postMessage(jsonConverter.toJson(noticeH5Result), 9);
                }
            });

        }
    }

    /**
     * Get the authorization of userid
     *
     * @param event
     */
    public void fetchAuthCode(final DdhEvent event) {

        // Callback names are stored before userId is validated, so even the empty-userId error
        // reaches the page's failCallback through type 4.
        if (event == null) {
            return;
        }
        successCallback = event.successCallback;
        failCallback = event.failCallback;
        final String userId = event.userId;
        if (TextUtils.isEmpty(event.userId)) {
            postError("9999", "userId为空", 4);
            return;
        } else {
            successCallback = event.successCallback;
            failCallback = event.failCallback;
        }

        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                Logger2.log("BwtSdkManager",
                        "-->getcode fail! " + errorCode + " " + errorMsg);
                postError(errorCode, errorMsg, 4);
            }

            @Override
            public void onSuccess(List<Object> val) {
                Logger2.log("BwtSdkManager", "-->getcode success ");
                postMessage(jsonConverter.toJson(val), 3);
            }
        };

        Runnable cardRunnable = () -> callCardAuth(userId, resultCallback);

        Runnable authRunnable = () -> callAuthCode(event, resultCallback);

        // Only the card-validation path runs. On success the list from QrcodeApi.requestValidation
        // is serialized for type 3; on error a QrCodeError is posted as type 4.
        cardRunnable.run();
    }

    /**
     * Query card auth
     *
     * @param userId
     * @param resultCallback
     */
    private static void callCardAuth(String userId, ResultCallback resultCallback) {
        // Reads the static BwtQrCodeWebviewActivity.sharedTitle at call time and passes it as the
        // second argument.
        QrcodeApi.requestValidation(userId, BwtQrCodeWebviewActivity.sharedTitle, resultCallback);
    }

    /**
     * Query user auth
     *
     * @param event
     * @param resultCallback
     */
    private static void callAuthCode(DdhEvent event, ResultCallback resultCallback) {
        QrCodeManager.getInstance()
                .getCityList(event.userId, null, resultCallback);

    }

    public void fetchAccessId(final JsInvokeEvent event) {
        if (event == null) {
            return;
        }
        accessIdSuccessCallback = event.successCallback;
        accessIdErrorCallback = event.errorCallback;

        final String userId = event.userId;
        if (TextUtils.isEmpty(event.userId)) {
            postError("9999", "userId为空", 6);
            return;
        }

        // If AuthManager already reports the user as authorized, type 5 with an empty body is
        // posted at once. Otherwise AppDredgeManager.authorize runs with the page's activeCode,
        // and its completion or error becomes type 5 or 6.
        if (!AuthManager.checkSdkAuthStatus(userId)) {
            AppDredgeManager.getInstance().authorize(userId, new ProgressCallback() {
                @Override
                public void onComplete() {
                    postMessage("", 5);
                }

                @Override
                public void onProgressError(String errorCode, String errorMsg) {
                    postError(errorCode, errorMsg, 6);
                }
            }, event.activeCode);
        } else {
            postMessage("", 5);
        }
    }

    /**
     * Get the authorization of userid and activeCode
     *
     * @param bwtWx
     * @param activeCode
     */
    public void fetchSession(final String bwtWx, final String activeCode) {
        // Unlike the other fetch methods it takes no page callback names, so results always go to
        // bwtNoticeToH5 as type 7 or 8.
        if (TextUtils.isEmpty(bwtWx)) {
            NoticeH5Result noticeH5Result = new NoticeH5Result("0002", "9999", "userid为空");
            postMessage(jsonConverter.toJson(noticeH5Result), 8);
            return;
        } else {
            if (AuthManager.checkSdkAuthStatus(bwtWx)) {
                // The cached auth value from AuthManager is cast to String and paired with
                // activeCode in the success payload.
                SessionRequest sessionRequest = new SessionRequest((String) AuthManager.getSdkAuthStatus(bwtWx).value, activeCode);
                NoticeH5Result noticeH5Result = new NoticeH5Result("0002", "0000", "获取会话授权成功", jsonConverter.toJson(sessionRequest));
                postMessage(jsonConverter.toJson(noticeH5Result), 7);
                return;
            }

            AppDredgeManager.getInstance().authorize(bwtWx, new ProgressCallback() {
                @Override
                public void onComplete() {
                    // 已授权的接口
                    logMethodCall("getAccessId-success", ObjectUtils.concat("userId:", bwtWx, ", activeId:", activeCode));
                    // Builds the same payload as the cached path above, from the value AuthManager
                    // holds once authorization completes.
                    SessionRequest sessionRequest = new SessionRequest((String) AuthManager.getSdkAuthStatus(bwtWx).value, activeCode);
                    NoticeH5Result noticeH5Result = new NoticeH5Result("0002", "0000", "获取会话授权成功", jsonConverter.toJson(sessionRequest));
                    postMessage(jsonConverter.toJson(noticeH5Result), 7);
                }

                @Override
                public void onProgressError(String errorCode, String errorMsg) {
                    logMethodCall("getAccessId-fail", ObjectUtils.concat("userId:", bwtWx, ", activeId:", activeCode));
                    NoticeH5Result noticeH5Result = new NoticeH5Result("0002", errorCode, "获取会话授权失败");
                    postMessage(jsonConverter.toJson(noticeH5Result), 8);
                }
            }, activeCode);
        }
    }

    /**
     * Get the qrcode
     *
     * @param ddhEvent
     */
    public void fetchQrCode(final JsResultEvent ddhEvent) {
        logInfo("---getQrCodeEvent---" + JsonUtils.toJson(ddhEvent));
        if (ddhEvent == null) {
            return;
        }
        String cityId = ddhEvent.userId;
        final String cardId = ddhEvent.cardId;
        String serviceScope = ddhEvent.serviceScope;
        //error回调方法
        qrCodeErrorCallback = ddhEvent.errorCallback;
        qrCodeSuccessCallback = ddhEvent.successCallback;

        // Callback names are already stored, so these validation errors reach the page's
        // errorCallback. The checks run in the order cardId, serviceScope, userId and stop at the
        // first empty one.
        if (TextUtils.isEmpty(ddhEvent.cardId)) {
            postError("9999", "cardId为空", 2);
            return;
        }
        if (TextUtils.isEmpty(ddhEvent.serviceScope)) {
            postError("9999", "serviceScope为空", 2);
            return;
        }

        if (TextUtils.isEmpty(ddhEvent.userId)) {
            postError("9999", "userId为空", 2);
            return;
        }

        // On success the QrCodeData is serialized for type 1, which the handler renders into image
        // data; on failure a QrCodeError is posted as type 2.
        QrCodeManager.getInstance().getQrCode(ddhEvent.userId, ddhEvent.cardId, ddhEvent.serviceScope, ddhEvent.bizParam, ddhEvent.extParam, new DataCallback() {
            @Override
            public void onData(QrCodeData qrCodeData) {
                Logger2.log("BwtSdkManager", "-->getcode success ");
                postMessage(jsonConverter.toJson(qrCodeData), 1);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Logger2.log("BwtSdkManager", "-->getcode fail " + errorCode + " " + errorMsg);
                postError(errorCode, errorMsg, 2);
            }
        });
    }

    /**
     * Backs jsInvoker. For example, ("onOk", "{\"a\":1}") yields javascript:onOk({"a":1}), so
     * param must already be a valid JavaScript expression.
     */
    private static String buildJsCall(String name, String param) {
        return String.format("javascript:%s(%s)", name, param);
    }

    /**
     * Parse to QrCodeDataJson
     *
     * @param imageData
     * @return
     */

    public static String toImageDataJson(String imageData) {
        // For example, "abc" becomes {"image_data":"abc"}; the value is inserted exactly as given.
        return "{\"image_data\":\"" + imageData + "\"}";
    }

    /**
     * Notify H5
     *
     * @param key
     * @param params
     */
    public void notifyH5(String key, Object params, String methodName) {
        // Empty params become the JavaScript literal null, so the page function is called as
        // key(null). This touches the WebView directly, which is why the other methods reach it
        // through messageHandler.
        String data = ObjectUtils.isEmpty(params) ? "null" : params.toString();
        logMethodCall(methodName, key + " -> " + params);
        webView.loadUrl(jsInvoker.apply(key, data));
    }

    /**
     * The type picks which stored callback receives the error: 2 for fetchQrCode, 4 for
     * fetchAuthCode and 6 for fetchAccessId.
     */
    public void postError(final String errorCode, String errorMsg, int type) {
        QrCodeError qrCodeError = new QrCodeError(errorCode, errorMsg);
        Message message = messageHandler.obtainMessage();
        message.what = type;
        message.obj = jsonConverter.toJson(qrCodeError);
        messageHandler.sendMessage(message);
    }

    /**
     * Safe to call from any thread because the work is posted. The handler delivers these messages
     * in the order they were sent.
     */
    public void postMessage(String body, int type) {
        Message message = messageHandler.obtainMessage();
        message.what = type;
        message.obj = body;
        messageHandler.sendMessage(message);
    }

    private static void logInfo(String msg) {
        SdkUtils.logDebug("BwtSdkManager" + ": " + msg);
    }

    /**
     * For example, ("default", "x") logs "[method:default]:x" with the BwtSdkManager prefix.
     */
    private static void logMethodCall(String methodName, String param) {
        logInfo(String.format("[method:%s]:%s", methodName, param));
    }

}
