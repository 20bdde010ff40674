/*
 * Bridges a WebView page to native Android: every @JavascriptInterface method can be called from
 * page script, and WebView runs these calls on its own background thread rather than the UI
 * thread. Some methods answer synchronously with a string or int, often a Gson-serialized map.
 * Others act on the host Activity directly (settings screens, dialer, window flags, finishing) or
 * touch shared stores: PreferenceStore, AuthCache, UserIdMapper and the QrCodeManager cache. The
 * remaining methods wrap their arguments in an event for the H5EventListener, passing the page's
 * callback names along so the listener can answer later. The host reads back the page-registered
 * tag and callback through the getters at the end, and feeds in the current id through
 * setCurrentId.
 */
package com.torderix.yisdk.webview;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.torderix.qrcode.QrCodeManager;
import com.torderix.qrcode.QrCodeServiceFactory;
import com.torderix.sdk.core.function.Functions;
import com.torderix.qrcode.core.helper.BrightnessHelper;
import com.torderix.qrcode.core.helper.NetworkHelper;
import com.torderix.qrcode.core.helper.SystemHelper;
import com.torderix.qrcode.core.helper.TextHelper;
import com.torderix.qrcode.core.helper.UserIdMapper;
import com.torderix.qrcode.model.AccessInfo;
import com.torderix.qrcode.model.helper.AuthCache;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.a.a.storage.SessionState;
import com.torderix.qrcode.core.util.CommonUtils;
import com.torderix.qrcode.core.util.DebugLog;
import com.torderix.qrcode.core.util.DeviceUtils;
import com.torderix.qrcode.core.util.EnvUtils;
import com.torderix.qrcode.core.util.LogHelper;
import com.torderix.qrcode.support.RsaUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torderix.qrcode.support.log.Logger2;
import com.torderix.qrcode.core.util.result.ErrorPair;
import com.torderix.yisdk.H5Config;
import com.torderix.yisdk.webview.common.H5EventListener;
import com.torderix.yisdk.webview.common.event.CityListEvent;
import com.torderix.yisdk.webview.common.event.DdhAuthInfoEvent;
import com.torderix.yisdk.webview.common.event.DdhQrCodeEvent;
import com.torderix.yisdk.webview.common.event.HeaderButtonEvent;
import com.torderix.yisdk.webview.common.event.JsCallEvent;
import com.torderix.yisdk.webview.common.event.JsInvokeEvent;
import com.torderix.yisdk.webview.common.event.LightRestoreEvent;
import com.torderix.yisdk.webview.common.event.LocationEvent;
import com.torderix.yisdk.webview.common.event.PositionStatusEvent;
import com.torderix.yisdk.webview.common.event.QrCodeEvent;
import com.torderix.yisdk.webview.common.event.ReplyEvent;
import com.torderix.yisdk.webview.common.event.WebviewTitleEvent;

import java.util.HashMap;
import java.util.Map;

public class BwtJsObj {

    /**
     * Used only by the Logger2.d calls; the logwithMethodName path adds its own "BwtJsObj: "
     * prefix instead.
     */
    private static final String TAG = "Webview BwtJsObj";

    private static final String HP_CURRENT_ADDRESS = "hp_current_address";

    private static final String HP_CURRENT_LAT = "hp_current_lat";

    private static final String HP_CURRENT_LON = "hp_current_lon";

    public static final int REQ_CAODE_PARKING_PAY = 1226;

    public static final int REQ_CODE_QR_SCAN = 1225;

    public static final int REQ_CAODE_CASHIER_PAY = 1099;

    private String SP_SITE_DETAILS_RESULT = "sp_sitedetails_result";

    private String SP_SITE_DETAILS = "sp_site_details";

    /**
     * Supplies package name, intents, window flags and UI-thread posting; every method that builds
     * intents or changes the window depends on it being non-null.
     */
    private Activity mActivity;

    /**
     * Receives every forwarded event; it may be null, so each forwarding method checks it and
     * silently does nothing without it. It can be replaced later through setWebviewCallback.
     */
    private H5EventListener mWebviewCallback;

    private Gson mGson;

    /**
     * Written by the page through webViewSignUp and read by the host through getJsObjTag; it stays
     * null until the page registers.
     */
    private String mJsObjTag;
    // router回调？
    private String mRouterCallBack;
    // native回调？
    private String mNativeCallBack;

    /**
     * Set by the host through setCurrentId and stamped into each JsCallEvent built by
     * nativeCallWebView; it is 0 until the host sets it.
     */
    private long mCurrentId;

    /**
     * The listener may be null here and supplied later; one Gson instance is created per object
     * and reused for all map serialization.
     */
    public BwtJsObj(Activity activity, H5EventListener callback) {
        this.mActivity = activity;
        this.mWebviewCallback = callback;
        mGson = new Gson();
    }

    /**
     * All method logs funnel through EnvUtils.info at one level, whatever the caller's intent.
     */
    private static void log(String msg) {
        EnvUtils.info("BwtJsObj: " + msg);
    }

    /**
     * For example ("getNFCStatus", "1") logs "BwtJsObj: [method:getNFCStatus]:1".
     */
    private static void logwithMethodName(String methodName, String msg) {
        log(String.format("[method:%s]:%s", methodName, msg));
    }

    //  ==== 1.系统信息 ==========================================

    /**
     * 获取常量：服务器地址
     */
    @JavascriptInterface
    public String getConstant() {
        // Returns a one-entry JSON object whose value comes from the H5Config singleton at call
        // time, so a server change is seen on the next call.
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("H5PlatFormServer", H5Config.getInstance().getServerUrl());
        String result = mGson.toJson(resultMap);
        logwithMethodName("getConstant", result);
        return result;
    }

    /**
     * 获取App 信息。
     */
    @JavascriptInterface
    public String getAppInfo() {
        Map<String, String> resultMap = new HashMap<>();
        // appVersion is a fixed literal, while appId is read live from SessionState's service
        // scope.
        resultMap.put("appVersion", "0200");
        resultMap.put("bundleId", mActivity.getPackageName());
        resultMap.put("appId", SessionState.getServiceScope());

        // The map is serialized twice, once for the log and once for the return value; both calls
        // give the same text.
        logwithMethodName("getAppInfo", mGson.toJson(resultMap));
        return mGson.toJson(resultMap);
    }

    /**
     * 获取手机设备的基本信息
     */
    @JavascriptInterface
    public String getDeviceInfo() {
        // deviceId here comes from DeviceUtils.getUniqueId, a different helper from the
        // SystemHelper call that getDeviceId uses.
        Map<String, String> resultMap = new HashMap<>();
        //SDK的版本
        resultMap.put("sdkVersion", "2.0.0");
        //设备类型
        resultMap.put("deviceType", "Android");
        //设备版本
        resultMap.put("systemVersion", Build.VERSION.SDK_INT + "");
        //设备唯一标示
        resultMap.put("deviceId", DeviceUtils.getUniqueId(mActivity));
        //设备包名
        resultMap.put("bundleId", mActivity.getPackageName());

        logwithMethodName("getDeviceInfo", mGson.toJson(resultMap));
        return mGson.toJson(resultMap);
    }

    /**
     * 获取设备唯一标识
     */
    @JavascriptInterface
    public String getDeviceId() {
        String deviceId = SystemHelper.getDeviceId(mActivity);
        logwithMethodName("getDeviceId", deviceId);
        return deviceId;
    }


    /**
     * 获取地图当前坐标
     */
    @Deprecated
    @JavascriptInterface
    public void getCoordinates() {
        // Emits the same bare LocationEvent as positionCity, so the listener cannot tell the two
        // calls apart.
        logwithMethodName("getCoordinates", "");
        if (mWebviewCallback != null) {
            mWebviewCallback.onEvent(new LocationEvent());
        }
    }

    /**
     * 获取城市对应的ID
     */
    @JavascriptInterface
    public void positionCity() {
        logwithMethodName("positionCity", "");
        if (mWebviewCallback != null) {
            // The result reaches the page only through the listener; this method returns nothing.
            mWebviewCallback.onEvent(new LocationEvent());
        }
    }

    /**
     * 屏幕常亮
     */
    @JavascriptInterface
    public void setScreenAlwaysLight(String isLight) {
        logwithMethodName("setScreenAlwaysLight", isLight);
        // A null or empty argument does nothing; text that is not an integer makes
        // Integer.parseInt throw back into the bridge call.
        if (!TextUtils.isEmpty(isLight)) {
            int lightFlag = Integer.parseInt(isLight);
            // Only "1" keeps the screen on; any other integer, such as "0" or "2", clears the
            // flag.
            if (lightFlag == 1) {
                // Window flags must be changed on the UI thread, which bridge calls are not on, so
                // both branches post to it.
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mActivity.getWindow().addFlags(
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                });
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mActivity.getWindow().clearFlags(
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                });
            }
        }
    }

    /**
     * 获取城市列表
     */
    @JavascriptInterface
    public void getCityList(String callId, String successCallBack, String failCallBack) {
        logwithMethodName("getCityList", CommonUtils.concat("userId:", callId, ", successCallBack:", successCallBack, ", failCallBack:", failCallBack));
        if (mWebviewCallback != null) {
            // The callId and both callback names travel inside the event so that the listener can
            // answer the page asynchronously.
            mWebviewCallback.onEvent(new CityListEvent(callId, successCallBack, failCallBack));
        }
    }

    /**
     * 获取城市信息
     */
    @JavascriptInterface
    public String getCityInfo() {
        logwithMethodName("getCityInfo", "Not Implemented method");
        return null;
    }

    /**
     * 打开系统对应的功能
     * {"pageCode":可以是wifi、setting、...,}
     */
    @JavascriptInterface
    public void openSysPage(String data) {
        Logger2.d(TAG, "openSysPage-->json " + data);
        // The data must be JSON object text with a string "pageCode"; malformed text, a non-object
        // value or a missing pageCode surfaces as a Gson or null-pointer exception, not as a
        // silent no-op.
        JsonObject json = new JsonParser().parse(data).getAsJsonObject();
        if (json != null) {
            String action = json.get("pageCode").getAsString();
            if (!TextUtils.isEmpty(action)) {
                // Unknown codes fall through without action, just like "health".
                switch (action) {
                    case "wifi":
                        // Reuses openWifiSetting with the host Activity, so the version check and
                        // fallback below apply here too.
                        openWifiSetting(mActivity);
                        break;
                    case "setting":
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        mActivity.startActivity(intent);
                        break;
                    case "health":
                        // 暂时不实现
                        break;
                }
            }
        }
    }

    /**
     * 打开WifiSetting界面
     */
    @JavascriptInterface
    public void openWifiSetting(Activity context) {
        // Devices above API 14 first try the Wi-Fi settings screen, and fall back to the general
        // settings screen if starting it throws. Older devices target the settings app's
        // WirelessSettings component directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                context.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent("/");
            ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
            intent.setComponent(cm);
            intent.setAction("android.intent.action.VIEW");
            // On this legacy branch the screen is started for a result with request code 0.
            context.startActivityForResult(intent, 0);
        }
    }

    /**
     * 保存到NativeStorage
     */
    @JavascriptInterface
    public void nativeSetStorage(String data) {
        logwithMethodName("nativeSetStorage", data);
        // Expects {"key":..., "value":...} with both members present and primitive, since
        // getAsString fails otherwise; an empty key is ignored without error.
        JsonObject json = new JsonParser().parse(data).getAsJsonObject();
        if (json != null) {
            String key = json.get("key").getAsString();
            String value = json.get("value").getAsString();
            if (!TextUtils.isEmpty(key)) {
                // nativeGetStorage reads entries written here back through getDecryptedValue, and
                // clearNativeStorage wipes them.
                PreferenceStore.saveScopedValue(key, value);
            }
        }
    }

    /**
     * 获取NativeStorage的value
     */
    @JavascriptInterface
    public String nativeGetStorage(String key) {
        String value = "";
        // A null or empty key returns "" without touching the store.
        if (!TextUtils.isEmpty(key)) {
            value = PreferenceStore.getDecryptedValue(key);
        }
        logwithMethodName("nativeGetStorage", String.format(" {key:%s, value:%s}", key, value));
        return value;
    }

    /**
     * 调用照片选择
     */
    @JavascriptInterface
    public void nativeSelectPic(String callFunc, String params) {
        logwithMethodName("nativeSelectPic", "Not Implemented method");
    }

    /**
     * 调用扫码
     */
    @JavascriptInterface
    public void nativeScan(String callFunc, String params) {
        logwithMethodName("nativeScan", "Not Implemented method");
    }

    /**
     * 调起原生“系统设置”
     */
    @JavascriptInterface
    public void openSettingPage() {
        // Only starts when CommonUtils.isActivityValid accepts the host; the "setting" branch of
        // openSysPage has no such guard.
        if (CommonUtils.isActivityValid(mActivity)) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 将屏幕亮度调至最大
     */
    @JavascriptInterface
    public void lightMaximum() {
        logwithMethodName("lightMaximum", "");
        // Brightness is a window change, so it is posted to the UI thread. The reverse step is not
        // done here: lightRestore only emits an event.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                BrightnessHelper.setBrightness(mActivity, 255);
            }
        });
    }

    /**
     * 解锁时恢复屏幕亮度
     */
    @JavascriptInterface
    public void lightRestore() {
        logwithMethodName("lightRestore", "");
        // Restoring brightness is left entirely to the listener; with no listener set, nothing
        // restores it.
        if (mWebviewCallback != null) {
            mWebviewCallback.onEvent(new LightRestoreEvent());
        }
    }

    /**
     * 根据WebView给对应的tag返回消息
     */
    @JavascriptInterface
    public void nativeCallWebView(String json) {
        // json 为{ "tag":"toTag值","functionName":"wid码"，"params":"将要传递内容为json字符串"}
        Logger2.d(TAG, "nativeCallWebView-->json " + json);
        // All three members must be present as strings. The params payload must therefore be JSON
        // text inside a string, not a nested object, because getAsString rejects objects.
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        if (object != null) {
            String tag = object.get("tag").getAsString();
            String functionName = object.get("functionName").getAsString();
            String params = object.get("params").getAsString();
            // The event carries whatever id the host last passed to setCurrentId, or 0 if it never
            // did.
            JsCallEvent event = new JsCallEvent(tag, functionName, params, mCurrentId);
            if (mWebviewCallback != null) {
                mWebviewCallback.onEvent(event);
            }
        }
    }

    /**
     * 注册当前页面的tag
     */
    @JavascriptInterface
    public void webViewSignUp(String tag) {
        Logger2.d(TAG, "webViewSignUp-->tag " + tag);
        // Each call replaces the previous tag; only the latest is visible through getJsObjTag.
        this.mJsObjTag = tag;
    }

    /**
     * 设置native回调
     */
    @JavascriptInterface
    public void setNativeCallBack(String callBack) {
        Logger2.d(TAG, "setNativeCallBack--> " + callBack);
        this.mNativeCallBack = callBack;
    }

    /**
     * 设置H5页面顶部的标题
     */
    @Deprecated
    @JavascriptInterface
    public void setWebviewTitle(String webviewTitle) {
        logwithMethodName("setWebviewTitle", webviewTitle);
        if (mWebviewCallback != null) {
            mWebviewCallback.onEvent(new WebviewTitleEvent(webviewTitle));
        }
    }

    /**
     * 检验签名
     *
     * @param params 需要验签的参数
     */
    @JavascriptInterface
    public boolean nativeVerifySign(String params) {
        logwithMethodName("nativeVerifySign", "Not Implemented method");
        return false;
    }

    /**
     * 查看NFC状态
     *
     * @return 1 开启  0 未开启
     */
    @JavascriptInterface
    public String getNFCStatus() {
        // Returns the strings "1" and "0", while isNetWorkConnect and cgyxVerify return int 1 and
        // 0 for the same idea.
        String result = EnvUtils.isNfcEnabled() ? "1" : "0";
        logwithMethodName("getNFCStatus", result);
        return result;
    }

    /**
     * 获取定位服务开启状态
     */
    @JavascriptInterface
    public void getPositionStatus() {
        logwithMethodName("getPositionStatus", "");
        if (mWebviewCallback != null) {
            // Unlike the NFC and Bluetooth checks, this status is answered asynchronously through
            // the listener.
            mWebviewCallback.onEvent(new PositionStatusEvent());
        }
    }

    /**
     * 查看蓝牙开启状态
     */
    @JavascriptInterface
    public String getBluetoothStatus() {
        String result = EnvUtils.isBluetoothEnabled() ? "1" : "0";
        logwithMethodName("getBluetoothStatus", result);
        return result;
    }

    /**
     * 获取二维码
     */
    @JavascriptInterface
    public void getQrCode(String serivceId, String accessId, String cityId, String callId, String data, String successCallBack, String failCallBack) {
        logwithMethodName("getQrCode", CommonUtils.concat("userId:", accessId, ", cardId:", cityId, ", serviceScope:", serivceId, ", successCallBack:", successCallBack, ", failCallBack:", failCallBack));
        Logger2.d(TAG, "getQrCode-->" + accessId + " " + cityId + " " + serivceId + " " + callId + " " + data);
        if (mWebviewCallback != null) {
            // All seven arguments are forwarded unchanged, including both callback names, for the
            // listener to report back with.
            mWebviewCallback.onEvent(new QrCodeEvent(serivceId, accessId, cityId, callId, data, successCallBack, failCallBack));
        }
    }

    /**
     * 获取DDH二维码
     */
    @JavascriptInterface
    public void getDDHQrCode(String metroUid, String payType, String type, String city, String merchinatId, String successCallBack, String failCallBack) {
        logwithMethodName("getDDHQrCode", CommonUtils.concat("metroUid:", metroUid, ", payType:", payType, ", type:", type, ", city:", city, ", merchinatId:", merchinatId));
        if (mWebviewCallback != null) {
            // The DDH request follows the same pattern: arguments are forwarded unchanged, and the
            // work and the callbacks are left to the listener.
            mWebviewCallback.onEvent(new DdhQrCodeEvent(metroUid, payType, type, city, merchinatId, successCallBack, failCallBack));
        }
    }

    /**
     * 保存用户id映射
     */
    @JavascriptInterface
    public void transformUserId(String H5PlatFormToken, String H5PlatFormUserId) {
        logwithMethodName("transformUserId", CommonUtils.concat("memberId:", H5PlatFormToken, ", userId:", H5PlatFormUserId));
        // Hands the pair to the shared UserIdMapper singleton in argument order, so it outlives
        // this bridge object.
        UserIdMapper.getInstance().saveUserId(H5PlatFormToken, H5PlatFormUserId);
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public String getUserInfo() {
        logwithMethodName("getUserInfo", "Not Implemented method");
        return null;
    }

    /**
     * 打开url
     */
    @JavascriptInterface
    public void openUrlInThirdParty(String data) {
        Logger2.d(TAG, "openUrlInThirdParty-->url " + data);
        // Null or empty text is ignored; any other text goes to SystemHelper.openUrl as given.
        if (!TextUtils.isEmpty(data)) {
            SystemHelper.openUrl(mActivity, data);
        }
    }

    /**
     * 电话
     */
    @JavascriptInterface
    public void nativeCallPhone(String phoneNum) {
        logwithMethodName("nativeCallPhone", phoneNum);
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call
        // and needs no call permission.
        Intent phoneIntent = new Intent("android.intent.action.DIAL");
        // For example, "12345" becomes the URI "tel:12345", and a null argument becomes
        // "tel:null".
        Uri uri = Uri.parse("tel:" + phoneNum);
        phoneIntent.setData(uri);
        mActivity.startActivity(phoneIntent);
    }

    /**
     * rsa加密
     */
    @JavascriptInterface
    public String rsaEncryptByPublicKey(String random) {
        // The second argument to RsaUtils.encryptRsa here is the session's city id, whereas
        // encryptRandom passes the per-user public key from AuthCache.
        String result = RsaUtils.encryptRsa(random, SessionState.getCityId());
        logwithMethodName("rsaEncryptByPublicKey", result);
        return result;
    }

    /**
     * 判断网络是否连接
     */
    @JavascriptInterface
    public int isNetWorkConnect() {
        boolean connected = NetworkHelper.isConnected(mActivity);
        // Converts the boolean to 1 or 0 because the page receives an int, not a boolean.
        int result = connected ? 1 : 0;
        logwithMethodName("isNetWorkConnect", "" + result);
        return result;
    }

    /**
     * 会话(userId， cityId) 认证
     */
    @JavascriptInterface
    public void sessionAuth(String userId, String cityId, String successCallBack, String failCallBack) {
        logwithMethodName("sessionAuth", CommonUtils.concat("userId:", userId, ", cityId:", cityId, ", successCallBack:", successCallBack, ", failCallBack:", failCallBack));
        Logger2.d(TAG, "getSdkAuth-->" + userId + " " + cityId);
        if (mWebviewCallback != null) {
            // Uses the four-argument JsInvokeEvent with callbacks; getAccessId emits the
            // two-argument form without them.
            mWebviewCallback.onEvent(new JsInvokeEvent(userId, cityId, successCallBack, failCallBack));
        }
    }

    /**
     * 会话认证无效时SDK清除无效缓存
     */
    @JavascriptInterface
    public void sessionAuthInvalid() {
        logwithMethodName("sessionAuthInvalid", "");
        // Does exactly what clearSDKCache does: it clears the shared QrCodeManager cache,
        // affecting every user of that singleton.
        QrCodeManager.getInstance().clearCache();
    }

    /**
     * 清除NativeStorage
     */
    @JavascriptInterface
    public void clearNativeStorage() {
        logwithMethodName("clearNativeStorage", "");
        // Wipes PreferenceStore through clearAllPreferences, including entries that
        // nativeSetStorage wrote.
        PreferenceStore.clearAllPreferences();
    }

    /**
     * 清除SDK所有缓存
     */
    @JavascriptInterface
    public void clearSDKCache() {
        logwithMethodName("clearSDKCache", "");
        QrCodeManager.getInstance().clearCache();
    }

    /**
     * 配置header右边“执行h5function”事件
     */
    @JavascriptInterface
    public void setHeaderBtn(String text, String callback, String params) {
        logwithMethodName("setHeaderBtn", CommonUtils.concat("btnText:", text, ",functionName:", callback, ",params:", params));
        DebugLog.print("-->setHeaderBtn:" + text + " " + callback + " " + params);
        if (mWebviewCallback != null) {
            // The three-argument event carries button text; the image variant below passes empty
            // text and adds the image URL as a fourth argument.
            mWebviewCallback.onEvent(new HeaderButtonEvent(text, callback, params));
        }
    }

    /**
     * 配置header右边，Image btn“执行h5function”事件
     */
    @JavascriptInterface
    public void setHeaderRightImageBtn(String img, String callback, String params) {
        logwithMethodName("setHeaderRightImageBtn", CommonUtils.concat("imageUrl:", img, ",functionName:", callback, ",params:", params));
        DebugLog.print("-->setHeaderBtn:" + img + " " + callback + " " + params);
        if (mWebviewCallback != null) {
            // Text is empty here, so the listener must build an image button from the fourth
            // argument.
            mWebviewCallback.onEvent(new HeaderButtonEvent("", callback, params, img));
        }
    }

    /**
     * 签名
     */
    @JavascriptInterface
    public String cgyxSign(String cardId, String desData, String bodyStr, String activeId, String unixTime, String serviceScope, String deiceId, String nonceStr) {
        logwithMethodName("cgyxSign", CommonUtils.concat("userId:", cardId, ", bodyStr:", desData, ", timestamp:", bodyStr, ", nonce:", activeId, ", version:", unixTime, ", sequence:", serviceScope, ", signType:", deiceId, ", random:", nonceStr));
        // The eight arguments go to SdkUtils.signRequest in declaration order, and its string
        // comes back unchanged.
        String result = SdkUtils.signRequest(cardId, desData, bodyStr, activeId, unixTime, serviceScope, deiceId, nonceStr);
        logwithMethodName("cgyxSign-result:", result);
        return result;
    }

    /**
     * 使用平台公钥签名
     */
    @JavascriptInterface
    public String cgyxSignWithPlatFormPublicKey(String cardId, String desData, String bodyStr, String activeId, String unixTime, String cardTerm
            , String deiceId, String nonceStr) {
        logwithMethodName("cgyxSignWithPlatFormPublicKey", CommonUtils.concat("userId:", cardId, ", bodyStr:", desData, ", timestamp:", bodyStr, ", nonce:", activeId, ", version:", unixTime, ", sequence:", cardTerm, ", signType:", deiceId, ", random:", nonceStr));
        // Like cgyxSign, but with the platform-key helper; the sixth argument is cardTerm rather
        // than serviceScope.
        String result = SdkUtils.signWithPlatformPublicKey(cardId, desData, bodyStr, activeId, unixTime, cardTerm, deiceId, nonceStr);
        logwithMethodName("cgyxSign-result:", result);
        return result;
    }

    /**
     * 验签
     */
    @JavascriptInterface
    public int cgyxVerify(String authKey, String mainStr, String reqSignStr, String timestamp, String nonceStr, String cardId, String deviceId) {
        // The boolean from SdkUtils.verifySignature is mapped to 1 for success and 0 otherwise.
        int result = SdkUtils.verifySignature(authKey, mainStr, reqSignStr, timestamp, nonceStr, cardId, deviceId) ? 1 : 0;
        logwithMethodName("cgyxVerify", "" + result);
        return result;
    }

    /**
     * 获取AccessId
     */
    @JavascriptInterface
    public String getAccessId(String userId, final String callId) {
        logwithMethodName("getAccessId", CommonUtils.concat("userId:", userId, ", activeId:", callId));

        // The runnable reads mWebviewCallback when it runs, not when it is posted, so a listener
        // swapped in meanwhile gets the event, and a null one drops it.
        Runnable mCallBackRunnable = new Runnable() {
            @Override
            public void run() {
                if (mWebviewCallback != null) {
                    logwithMethodName("getAccessId-do-Callback", CommonUtils.concat("userId:", userId, ", activeId:", callId));
                    mWebviewCallback.onEvent(new JsInvokeEvent(userId, callId));
                }
            }
        };
        // The service decides when, or whether, the runnable runs. The page gets postTask's
        // returned string immediately, and the event follows later.
        return QrCodeServiceFactory.getService().postTask(userId, mCallBackRunnable);
    }

    /**
     * 使用RSA算法加密明文 返回加密后的密文
     */
    @JavascriptInterface
    public String encryptRandom(String userId, final String secretKey) {

        // Each failure path returns an ErrorPair with an empty value and a reason. The page only
        // sees the value, so every failure looks like "", and the reason appears only in the log.
        Functions.BiResultFunction<String, String, ErrorPair<String, String>> function = (String paramUserId, String paramSeretKey) -> {
            if (!CommonUtils.allNotEmpty(new String[]{paramUserId, paramSeretKey})) {
                return new ErrorPair<>("", "request params is null");
            }
            // The per-user AccessInfo must already be in AuthCache, put there by earlier session
            // work; if it is missing, the call yields "".
            AccessInfo accessInfo = AuthCache.getInstance().getRule(paramUserId);
            if (CommonUtils.isNull(accessInfo)) {
                return new ErrorPair<>("", "this user's SessionAuthResult  is null");
            }

            String publicKey = accessInfo.getAccessPublicSecret();
            if (TextHelper.isEmpty(publicKey)) {
                return new ErrorPair<>("", "this user's SessionAuthResult -- publickey   is null");
            }

            // This uses the captured secretKey, which is the same value apply passed in as
            // paramSeretKey.
            String result = RsaUtils.encryptRsa(secretKey, publicKey);
            return new ErrorPair<>(result, "encryptRandom success!");
        };

        ErrorPair<String, String> result = function.apply(userId, secretKey);
        // Trace: for an empty userId, the result is value "" with reason "request params is null";
        // that pair is logged and "" is returned.
        logwithMethodName("encryptRandom", CommonUtils.concat("userId:", userId, ", result:", result.value, ",reason:", result.reason));
        return result.value;
    }

    /**
     * 通过userid 获得公钥
     */
    @JavascriptInterface
    public String getPublicSecret(String userId) {

        Functions.ResultSupplier<String> stringResultSupplier = () -> {

            // There is no argument check here, so a null or empty userId goes straight to
            // AuthCache.getRule.
            AccessInfo accessInfo = AuthCache.getInstance().getRule(userId);
            if (CommonUtils.isNull(accessInfo)) {
                // A missing AccessInfo and an empty key both give "", so the page cannot tell the
                // two cases apart.
                return "";
            }
            String publicKey = accessInfo.getAccessPublicSecret();
            if (TextHelper.isEmpty(publicKey)) {
                return "";
            }
            return publicKey;
        };

        String result = stringResultSupplier.get();
        logwithMethodName("getPublicSecret", "userId:" + userId + ",return  result: " + result);
        return result;
    }

    /**
     * 创建用户
     */
    @JavascriptInterface
    public void openForCreateUser(String callId) {
        logwithMethodName("openForCreateUser", callId);
        if (mWebviewCallback != null) {
            // The one-argument form sends the callId with an empty second field.
            mWebviewCallback.onEvent(new ReplyEvent(callId, ""));
        }
    }

    /**
     * The two-argument form forwards both values unchanged in the ReplyEvent.
     */
    @JavascriptInterface
    public void openForCreateUser(String usertData, String token) {
        logwithMethodName("openForCreateUser V2", CommonUtils.concat("userId:", usertData, ", openCityId:", token));
        if (mWebviewCallback != null) {
            mWebviewCallback.onEvent(new ReplyEvent(usertData, token));
        }
    }

    /**
     * 打开新的webview
     */
    @JavascriptInterface
    public void openNewWebview(String URL) {
        logwithMethodName("openNewWebview", URL);
        if (!TextUtils.isEmpty(URL)) {
            // Opens another BwtQrCodeWebviewActivity with the URL and an "action" extra of 1; an
            // empty URL does nothing.
            Intent intent = new Intent(mActivity, BwtQrCodeWebviewActivity.class);
            intent.putExtra("url", URL);
            intent.putExtra("action", 1);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 关闭当前native承载页面，返回之前的页面
     */
    @JavascriptInterface
    public void closeWebView() {
        // Finishes the whole host Activity, not just the page, so any page in it can close the
        // screen.
        mActivity.finish();
    }

    /**
     * 接收DDH授权信息
     */
    @JavascriptInterface
    public void sendDDHAuthInfo(String jsonData) {
        // A null argument gives code "0001" and the failure text. Any other argument, even an
        // empty string, gives "0000".
        String code = CommonUtils.isNull((Object) jsonData) ? "0001" : "0000";
        String msg = CommonUtils.isNull((Object) jsonData) ? "授权信息获取失败!" : "获取到授权信息";

        logwithMethodName("sendDDHAuthInfo", "" + jsonData);
        logwithMethodName("sendDDHAuthInfo", CommonUtils.concat("code:", code, ", msg:", msg, ", authResult:", LogHelper.logFailure(jsonData)));
        //执行h5 function
        if (mWebviewCallback != null) {
            // The raw jsonData is forwarded as received, alongside the derived code and message.
            mWebviewCallback.onEvent(new DdhAuthInfoEvent(code, msg, jsonData));
        }
    }

    /**
     * 写入日志
     */
    @JavascriptInterface
    public void writeLogToNative(String level, String msg) {
        // The level argument only becomes part of the log text; every message is written at
        // EnvUtils.info's level.
        logwithMethodName("writeLogToNative", CommonUtils.concat("level:", level, ", msg:", msg));
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }

    public String getNativeCallBack() {
        return mNativeCallBack;
    }

    public String getJsObjTag() {
        return mJsObjTag;
    }

    /**
     * Replacing the listener redirects all later events, including runnables already posted by
     * getAccessId; null stops all forwarding.
     */
    public void setWebviewCallback(H5EventListener webviewCallback) {
        this.mWebviewCallback = webviewCallback;
    }

    public String getRouterCallBack() {
        return mRouterCallBack;
    }

    /**
     * Affects only JsCallEvents built after this call; events already sent keep the old id.
     */
    public void setCurrentId(long mCurrentId) {
        this.mCurrentId = mCurrentId;
    }

}
