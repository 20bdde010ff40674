/*
 * Assembles the header maps for the SDK's HTTP requests from one process-wide instance that init2
 * creates and getInstance returns. Every builder copies a cached set of default headers into a
 * fresh map and then adds request-specific entries on top, so a later put wins on a duplicate key.
 * The signed variants pass the app id, version, sign key and payload from the shared RequestConfig
 * to SignParams, which adds nonce, timestamp, sequence, random and signature entries. The upload
 * variant signs with its own scheme instead. setAppId, setSignKey and setToken change that shared
 * config, so they affect every later build.
 */
package com.torderix.net.request;

import com.torderix.net.request.sign.SignParams;
import com.torderix.qrcode.support.AppContext;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.RsaUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.sdk.device.DeviceInfo;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.a.a.storage.SessionState;

import java.util.HashMap;
import java.util.Map;

public class RequestBuilder {

    /**
     * Filled lazily by buildDefaultHeaders and then reused. Callers copy it with putAll, so
     * per-request entries never land in this cached map.
     */
    private Map<String, String> defaultHeaders;

    private RequestConfig config;

    /**
     * Set only by init2. A second init2 call replaces it with a new instance, whose default
     * headers are then rebuilt from the new config.
     */
    private static RequestBuilder instance = null;

    private RequestBuilder() {
    }

    private RequestBuilder(RequestConfig config) {
        this.config = config;
    }

    /**
     * Throws IllegalArgumentException while init2 has not run, so every RequestHeaders helper
     * fails the same way before setup.
     */
    public static RequestBuilder getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("Must call init() method before call this.");
        }
        return instance;
    }

    /**
     * Returns null when any of the five inputs is empty, and that null is then stored as the
     * upload "signature" header. Otherwise it encrypts a query-style string: app "a", nonce "n",
     * timestamp "1" and md5 "m" give "app-id=a&nonce=n&timestamp=1&message=m".
     */
    private static final String computeUploadSignature(String publicKey, String app, String nonce, String timestamp, String md5) {
        if (!ObjectUtils.allNotEmpty(new String[]{publicKey, app, nonce, timestamp, md5})) {
            return null;
        }
        String rawData = "app-id=" + app + "&nonce=" + nonce + "&timestamp=" + timestamp + "&message=" + md5;
        SdkUtils.logDebug("newLogUpLoad: " + rawData);
        return SdkUtils.encryptWithKey(rawData, publicKey);
    }

    // Initialize the singleton with the given config
    public static void init2(RequestConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("RequestConfig cannot be null.");
        }
        instance = new RequestBuilder(config);
    }

    /**
     * The map is built on the first call only, so the sdk version is read from config once per
     * instance; later calls return the same map object.
     */
    private Map<String, String> buildDefaultHeaders() {
        if (defaultHeaders == null) {
            defaultHeaders = new HashMap<>();
            defaultHeaders.put("Accept-Encoding", "gzip, deflate");
            defaultHeaders.put("Content-Type", "application/json");
            defaultHeaders.put("Connection", "keep-alive");
            defaultHeaders.put("Accept", "application/json");
            defaultHeaders.put("sdk_version", config.getSdkVersion());
            defaultHeaders.put("sdkversion", config.getSdkVersion());
            defaultHeaders.put("VERSIONHEADER", "SYX1.4.1");
            defaultHeaders.put("COMMITID", "6b15231a");
            defaultHeaders.put("language", "zh");
            defaultHeaders.put("buildTimeStamp", "20191209-170209");
            // selfVersion
            if (ObjectUtils.isVersionSupported("1.4.1")) {
                defaultHeaders.put("selfVersion","SYX1.4.1");
            }
        }
        return defaultHeaders;
    }

    // === JSON String Headers ===
    Map<String, String> buildJsonHeaders(String privateKey, String data) {
        // The first argument is signed as the message field and the second becomes the random
        // value, which buildPlainSignSource and putRandomOrEmpty always include, even when it is
        // empty. The config's signKey is the key handed to SdkUtils.signData.
        Map<String, String> headers = new HashMap<>();
        headers.putAll(buildDefaultHeaders());
        headers.putAll(SignParams.buildPrivateSignedParams(config.getAppId(), config.getVersion(), privateKey, config.getSignKey(), data, SignParams::buildPlainSignSource, SignParams::putRandomOrEmpty));
        return headers;
    }


    // === Upload File Headers ===
    Map<String, String> buildUploadHeaders(String nonce, String sequence, String md5) {
        Map<String, String> headers = new HashMap<>();
        // Milliseconds since the epoch as a decimal string. The same value is signed and sent as
        // the timestamp header, so the two always match.
        String timestamp = Long.toString(System.currentTimeMillis());
        String signature = computeUploadSignature("YOUR_UPLOAD_PUBLIC_KEY", "YOUR_APP_ID", nonce, timestamp, md5);
        // default
        headers.putAll(buildDefaultHeaders());
        headers.put("Content-Type", "multipart/form-data");
        headers.put("app-id", "YOUR_APP_ID");

        headers.put("Accept", "application/json");
        headers.put("nonce", nonce);
        headers.put("timestamp", timestamp);
        headers.put("sequence", sequence);
        headers.put("file-md5", md5);
        headers.put("signature", signature);
        headers.put("biztag", "YXSDK");
        // bundle-id and device-id come from different sources: SessionState.getDeviceId() here,
        // and DeviceInfo with the application context below.
        headers.put("bundle-id", SessionState.getDeviceId());
        headers.put("app-name", "SYXSDK");
        headers.put("app-version", "SYX1.4.1");
        headers.put("device-id", DeviceInfo.getDeviceId(AppContext.getContext()));
        headers.put("device-type", "Android");
        headers.put("user-id", PreferenceStore.getStoredString());
        return headers;
    }

    public void setToken(String token) {
        config.setToken(token);
    }

    public String getVersion() {
        return config.getVersion();
    }

    /**
     * RequestConfig's constructor never sets signKey, so it stays null until this runs; the new
     * value is used by every later signed build.
     */
    public void setSignKey(String signKey) {
        config.setSignKey(signKey);
    }

    // === RSA Encrypted Headers ===
    Map<String, String> buildEncryptedHeaders(String privateKey, String data) {
        Map<String, String> headers = new HashMap<>();
        headers.putAll(buildDefaultHeaders());
        // The payload is RSA-encrypted with SessionState.getCityId() as the second argument, and
        // the ciphertext then fills the random slot of the signature.
        String encryptData = RsaUtils.encryptRsa(data, SessionState.getCityId());
        // buildSignSource and putRandom both leave random out when it is empty, so the signed
        // string and the headers agree.
        headers.putAll(SignParams.buildPrivateSignedParams(config.getAppId(), config.getVersion(), privateKey, config.getSignKey(), encryptData, SignParams::buildSignSource, SignParams::putRandom));
        return headers;
    }

    public RequestConfig getConfig() {
        return config;
    }

    /**
     * appId is likewise null until this setter runs, and it is read by the JSON, encrypted and GET
     * builders.
     */
    public void setAppId(String appId) {
        config.setAppId(appId);
    }

    Map<String, String> buildGetHeaders(String privateKey) {
        // Passes "" as data, so no random entry appears in either the signed string or the
        // headers.
        Map<String, String> headers = new HashMap<>();
        headers.putAll(buildDefaultHeaders());
        headers.putAll(SignParams.buildPrivateSignedParams(config.getAppId(),
                config.getVersion(), privateKey, config.getSignKey(), "", SignParams::buildSignSource, SignParams::putRandom));
        return headers;
    }

    Map<String, String> buildPublicKeyHeaders(String privateKey, String data) {
        Map<String, String> headers = new HashMap<>();
        headers.putAll(buildDefaultHeaders());
        // Here the appId header carries SessionState.getServiceScope(), the signing key is
        // SessionState.getCityId(), and SdkUtils.encryptWithDefaultKey replaces signData.
        headers.putAll(SignParams.buildPublicSignedParams(SessionState.getServiceScope(), config.getVersion(), privateKey, SessionState.getCityId(), data, SignParams::buildPlainSignSource, SignParams::putRandomOrEmpty));
        return headers;
    }

    Map<String, String> buildSimpleHeaders(String appKey, String appSecret, String serviceScope) {
        // The arguments shift position. The config's appKey becomes the appid header, appKey is
        // given to SdkUtils.createRequest, appSecret is stored verbatim as the signature header,
        // the config version becomes the version header and serviceScope the sequence header.
        Map<String, String> headers = new HashMap<>();
        headers.putAll(buildDefaultHeaders());
        headers.putAll(SignParams.buildSignedMap(config.getAppKey(), appKey, appSecret, config.getVersion(), serviceScope));
        return headers;
    }
}
