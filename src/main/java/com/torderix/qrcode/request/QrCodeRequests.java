/*
 * Builds the SDK's signed HTTP requests and queues them with Volley: log upload, city list, QR
 * code rule, auth apply, SDK auth and QR code fetch. Most methods follow the same path. If the
 * device is offline, a NetworkError goes to the error listener. The session is then checked
 * through sessionValidator, and an expired session gets a "0003" response on the success listener.
 * Otherwise the parameters go into a map serialized by toJsonString, and CheckedRequest.create
 * receives the headers, body and listeners before the request is added to the shared client queue.
 * authenticateSdk skips the session check and carries its encrypted values in the URL rather than
 * in a JSON body.
 */
package com.torderix.qrcode.request;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.torderix.a.a.cache.AuthManager;
import com.torderix.a.a.cache.AuthSdk;
import com.torderix.net.request2.CheckedRequest;
import com.torderix.net.request2.ClientHolder;
import com.torderix.sdk.core.function.Functions;
import com.android.volley.Response;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.torderix.qrcode.model.AccessResponse;
import com.torderix.qrcode.model.BaseResponse;
import com.torderix.qrcode.model.CertListResponse;
import com.torderix.qrcode.model.CityListResponse;
import com.torderix.qrcode.model.LogUploadParams;
import com.torderix.qrcode.model.QrCodeResponse;
import com.torderix.qrcode.model.RuleListResponse;
import com.torderix.net.request.RequestHeaders;
import com.torderix.net.request.sign.NetworkStatus;
import com.torderix.net.request.sign.SignParams;
import com.torderix.a.a.storage.ErrorCode;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.a.a.storage.SessionState;
import com.torderix.qrcode.support.Base64Codec;
import com.torderix.qrcode.support.Encryptor;
import com.torderix.qrcode.support.FileUtil2;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.result.CachedResult;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Desc: Qrcode center and signStatus center api requests. </p>
 */
public class QrCodeRequests extends RequestHeaders {

    /**
     * Wraps isSessionValid so every request method runs the same check; an empty user id passes
     * this check.
     */
    private static Functions.Mapper<String, Boolean> sessionValidator = input -> isSessionValid(input);

    /**
     * Every request uses the context held by AuthSdk, both for the connectivity check and to get
     * the client queue from its application context.
     */
    private static Context getContext() {
        return AuthSdk.getContext();
    }

    /**
     * Failures are reported in two ways. An offline device goes to the error listener. A missing
     * params object, a missing user id or an expired session comes back as a BaseResponse with an
     * error code on the success listener.
     */
    public static void uploadLog(final LogUploadParams logUploadParams, final Response.Listener<BaseResponse> successListener, Response.ErrorListener errorListener) {
        // The error listener may be null; in that case an offline call ends without any callback.
        if (!NetworkStatus.isConnected(getContext())) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new NetworkError());
            }
            return;
        }
        String userId;
        // A null params object or an empty user id produces the UPLOADLOG_PARAMETER_IS_EMPTY code
        // with an empty message. successListener must be non-null here, because it is called
        // without a check.
        if (ObjectUtils.isNull(logUploadParams) || ObjectUtils.isEmpty(logUploadParams.getUserId())) {
            BaseResponse response = new BaseResponse();
            response.setErrorCode(ErrorCode.fromKey("UPLOADLOG_PARAMETER_IS_EMPTY").getCode());
            response.setErrorMessage("");
            successListener.onResponse(response);
            return;
        }
        userId = logUploadParams.getUserId();

        if (!sessionValidator.apply(userId)) {
            failSessionExpired(successListener, new BaseResponse());
            return;
        }
        Map<String, String> params = new HashMap<>();

        if(!TextUtils.isEmpty(logUploadParams.getUserId())) {
            params.put("user_id", logUploadParams.getUserId());
        } else {
            return;
        }
        // Optional fields are added only when non-empty, so the server sees them absent rather
        // than blank. network_type, the app fields, resolution and the file fields are always put,
        // even when their values are null.
        if(!TextUtils.isEmpty(logUploadParams.getPhone())) {
            params.put("phone", logUploadParams.getPhone());
        }

        // Device fields are read from android.os.Build at call time. system_version is the API
        // level turned into a string, e.g. SDK_INT 28 gives "28".
        params.put("device_type", "android");
        params.put("system_version", Build.VERSION.SDK_INT + "");
        params.put("mobile_brand", Build.BRAND);

        if(!TextUtils.isEmpty(logUploadParams.getDeviceId())) {
            params.put("device_id", logUploadParams.getDeviceId());
        }
        if(!TextUtils.isEmpty(logUploadParams.getImei())) {
            params.put("imei", logUploadParams.getImei());
        }
        if(!TextUtils.isEmpty(logUploadParams.getImsi())) {
            params.put("imsi", logUploadParams.getImsi());
        }
        if(!TextUtils.isEmpty(logUploadParams.getMacAddress())) {
            params.put("mac_address", logUploadParams.getMacAddress());
        }
        if(!TextUtils.isEmpty(logUploadParams.getTotalDisk())) {
            params.put("total_disk", logUploadParams.getTotalDisk());
        }
        if(!TextUtils.isEmpty(logUploadParams.getUsedDisk())) {
            params.put("used_disk", logUploadParams.getUsedDisk());
        }
        params.put("network_type", logUploadParams.getNetworkType());

        if(!TextUtils.isEmpty(logUploadParams.getLongitude())) {
            params.put("longitude", logUploadParams.getLongitude());
        }
        if(!TextUtils.isEmpty(logUploadParams.getLatitude())) {
            params.put("latitude", logUploadParams.getLatitude());
        }
        if(!TextUtils.isEmpty(logUploadParams.getCardId())) {
            params.put("card_id", logUploadParams.getCardId());
        }

        params.put("app_name", logUploadParams.getAppName());
        params.put("bundle_id", logUploadParams.getBundleId());
        params.put("app_version", logUploadParams.getAppVersion());
        params.put("app_version_code", logUploadParams.getAppVersionCode());

        if(!TextUtils.isEmpty(logUploadParams.getJailbreaking())) {
            params.put("jailbreaking", logUploadParams.getJailbreaking());
        }

        params.put("resolution", logUploadParams.getResolution());

        // The log file content and its name travel in the same JSON body as the device fields.
        params.put("file", logUploadParams.getFile());
        params.put("file_name", logUploadParams.getFileName());
        String jsonParams = toJsonString(params);

        // The other requests pass the user id as the last argument; this one passes
        // PreferenceStore.getStoredString(). The headers built from the JSON body and the true
        // flag match getCityList, getQrCodeRule and getQrCode.
        Request<BaseResponse> dataGson = CheckedRequest.create(
                QrCodeUrls.logUploadUrl,
                BaseResponse.class,
                buildGetHeaders(jsonParams),
                jsonParams,
                successListener,
                errorListener,
                true,
                PreferenceStore.getStoredString()
        );
        // Requests are queued on the client kept by ClientHolder, obtained with the application
        // context; results come back through the listeners.
        ClientHolder.getInstance()
                .getClient(getContext().getApplicationContext())
                .add(dataGson);
    }

    /**
     * Reports expiry as a normal response with code "0003" and a fixed message through the success
     * listener, so callers must inspect the error code. With a null listener, nothing is sent or
     * logged.
     */
    private static <T extends BaseResponse> void failSessionExpired(Response.Listener<T> listener, @NonNull T resp) {

        if (!ObjectUtils.isNull(listener)) {
            resp.setErrorCode("0003");
            resp.setErrorMessage("会话授权过期");
            logDebug("" + resp.getClass().getSimpleName() + "会话授权失败!");
            listener.onResponse(resp);
        }
    }

    public static void getCityList(String userId, final Response.Listener<CityListResponse> successListener,
                                   final Response.ErrorListener errorListener) {
        if (!NetworkStatus.isConnected(getContext())) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new NetworkError());
            }
            return;
        }
        if (!sessionValidator.apply(userId)) {
            failSessionExpired(successListener, new CityListResponse());
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The city list request body holds only user_id.
        params.put("user_id", userId);
        String jsonParams = toJsonString(params);

        Request<CityListResponse> dataGson = CheckedRequest.create(QrCodeUrls.regionListUrl,
                CityListResponse.class, buildGetHeaders(jsonParams), jsonParams, successListener, errorListener, true, userId);

        ClientHolder.getInstance()
                .getClient(getContext().getApplicationContext())
                .add(dataGson);
    }

    public static void getQrCodeRule(String userId, String cityCode, final Response.Listener<RuleListResponse> successListener,
                                     final Response.ErrorListener errorListener) {
        if (!NetworkStatus.isConnected(getContext())) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new NetworkError());
            }
            return;
        }
        if (!sessionValidator.apply(userId)) {
            failSessionExpired(successListener, new RuleListResponse());
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // The city code is sent under the card_id key, as in applyQrCodeAuth and getQrCode.
        params.put("card_id", cityCode);
        String jsonParams = toJsonString(params);

        Request<RuleListResponse> dataGson = CheckedRequest.create(QrCodeUrls.ruleUrl,
                RuleListResponse.class, buildGetHeaders(jsonParams), jsonParams, successListener, errorListener, true, userId);

        ClientHolder.getInstance()
                .getClient(getContext().getApplicationContext())
                .add(dataGson);
    }

    /**
     * This is the only method here whose headers come from buildEncryptedHeaders with appKey
     * rather than from buildGetHeaders.
     */
    public static void applyQrCodeAuth(String userId, String cityCode, String appKey, final Response.Listener<CertListResponse> successListener,
                                       final Response.ErrorListener errorListener) {
        if (!NetworkStatus.isConnected(getContext())) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new NetworkError());
            }
            return;
        }
        if (!sessionValidator.apply(userId)) {
            failSessionExpired(successListener, new CertListResponse());
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("card_id", cityCode);
        // terminal_info is the PreferenceStore device info serialized to JSON, encrypted with
        // appKey, then passed to Base64Codec.encode with flag 2.
        params.put("terminal_info", Base64Codec.encode(Encryptor.encrypt(JsonUtils.toJson(PreferenceStore.getDeviceInfo()), appKey), 2));
        String jsonParams = toJsonString(params);
        String url = QrCodeUrls.authApplyUrl;

        Request<CertListResponse> dataGson = CheckedRequest.create(
                url, CertListResponse.class, buildEncryptedHeaders(jsonParams, appKey), jsonParams, successListener, errorListener, true, userId);
        ClientHolder.getInstance()
                .getClient(getContext().getApplicationContext())
                .add(dataGson);
    }

    // The SDK auth request carries its encrypted parameters in the URL.
    public static void authenticateSdk(String userId,
                                       String cityCode,
                                       String appSecretKey,
                                       String cdid,
                                       String appKey,
                                       final Response.Listener<AccessResponse> successListener,
                                       final Response.ErrorListener errorListener
    ) {

        // Only the connectivity check is made here; sessionValidator is not consulted.
        if (!NetworkStatus.isConnected(getContext())) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new NetworkError());
            }
            return;
        }

        StringBuilder builder = new StringBuilder();
        // The URL is assembled in a fixed order: the base URL, the encoded session token joined
        // with the device id, the encrypted and URL-encoded app version, an optional cdid
        // parameter, os=android, and finally the encrypted device info.
        String sr = FileUtil2.encodeParam(SessionState.getSessionToken() + SessionState.getDeviceId());
        String app = SignParams.toURLEncoded(Base64Codec.encode(Encryptor.encrypt(SessionState.getAppVersion(), appKey), 2));
        String param = QrCodeUrls.sdkAuthUrl + ""
                + sr
                + ""
                + app
                + ((TextUtils.isEmpty(cdid)) ? "" : ("&cdid=" + cdid))
                + "&os=android";
        param += "" + SignParams.toURLEncoded(Base64Codec.encode(Encryptor.encrypt(JsonUtils.toJson(PreferenceStore.getDeviceInfo()), appKey), 2));
        builder.append(param);

        // The user id goes where other requests pass the JSON body. The headers come from
        // buildSimpleHeaders using the city code and the secret key, and the last argument is null
        // instead of a user id.
        Request<AccessResponse> dataGson = CheckedRequest.create(
                builder.toString(),
                AccessResponse.class,
                buildSimpleHeaders(userId, cityCode, appSecretKey),
                userId,
                successListener,
                errorListener,
                true,
                null
        );
        ClientHolder.getInstance()
                .getClient(getContext().getApplicationContext())
                .add(dataGson);
    }


    public static void getQrCode(String userId, String cityCode, String serviceScope, String lng, String lat, final Response.Listener<QrCodeResponse> successListener, final Response.ErrorListener errorListener) {
        if (!NetworkStatus.isConnected(getContext())) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new NetworkError());
            }
            return;
        }
        if (!sessionValidator.apply(userId)) {
            failSessionExpired(successListener, new QrCodeResponse());
            return;
        }
        // Sends the user id, the city code as card_id, the service scope, and lng and lat exactly
        // as given; the coordinates are not checked.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("card_id", cityCode);
        params.put("service_scope", serviceScope);
        params.put("lng", lng);
        params.put("lat", lat);
        String jsonParams = toJsonString(params);

        Request<QrCodeResponse> dataGson = CheckedRequest.create(QrCodeUrls.qrCodeUrl,
                QrCodeResponse.class, buildGetHeaders(jsonParams), jsonParams, successListener, errorListener, true, userId);

        ClientHolder.getInstance()
                .getClient(getContext().getApplicationContext())
                .add(dataGson);
    }

    /**
     * Adds a fixed prefix to every debug message from this class.
     */
    private static final void logDebug(String msg) {
        SdkUtils.logDebug("{TransitRideCodeApi}  " + msg);
    }

    /**
     * An empty user id counts as valid without reading the cache. For any other id, the cached
     * state from SdkUtils.getAuthState decides. A valid state first saves its name, key and value
     * through AuthManager.saveAuthKeys, so every request that passes stores those keys again.
     */
    private static Boolean isSessionValid(String userId) {
        if (ObjectUtils.isEmpty(userId)) {
            return true;
        }
        CachedResult result = SdkUtils.getAuthState(userId);
        if ((Boolean) result.valid) {
            AuthManager.saveAuthKeys((String) result.name, (String) result.key, (String) result.value);
        }
        return (Boolean) result.valid;
    }
}
