/*
 * Exposes native helpers to page scripts through @JavascriptInterface methods: encoding and hex
 * conversion, hashing, MAC, AES and RSA calls, signing, stored session values, and QR-code
 * certificate queries. Most methods wrap a single call into SdkUtils, QrCodeUtils, Encryptor or a
 * similar helper, and log their input and output through the private log helpers at the bottom.
 * Three methods block the calling bridge thread on a CountDownLatch until an asynchronous callback
 * or network response arrives. Results can also flow back to the page through
 * WebViewManager.callJs. The response method hands parsed JSON to the callback installed by
 * setCallback, and that callback runs on the main thread.
 */
package com.torderix.jsbridge;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.torderix.qrcode.AppAuthManager;
import com.torderix.callback.AppAuthCallback;
import com.torderix.callback.CityCallback;
import com.torderix.callback.DataCallback;
import com.torderix.qrcode.criterion.QrCodeUtils;
import com.torderix.qrcode.criterion.HexFormatter;
import com.torderix.sdk.core.function.Functions;
import com.torderix.qrcode.model.CertInfo;
import com.torderix.qrcode.model.QrCodeData;
import com.torderix.qrcode.model.helper.AuthCache;
import com.torderix.qrcode.model.helper.CertValidator;
import com.torderix.qrcode.model.helper.QrCodeAuthChecker;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.torderix.a.a.qrcode.QrCodeController;
import com.torderix.net.request.RequestHeaders;
import com.torderix.net.request.sign.SignParams;
import com.torderix.net.request.sign.TimestampUtils;
import com.torderix.net.request2.ClientHolder;
import com.torderix.net.request2.VariantRequest;
import com.torderix.a.a.storage.PreferenceStore;
import com.torderix.a.a.storage.SessionState;
import com.torderix.qrcode.support.AppContext;
import com.torderix.qrcode.support.Base64Codec;
import com.torderix.qrcode.support.Codec;
import com.torderix.qrcode.support.Crc16Utils;
import com.torderix.qrcode.support.Encryptor;
import com.torderix.qrcode.support.FileUtil2;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.RsaUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.qrcode.support.ThreadUtils;
import com.torderix.sdk.core.support.crypto.MacUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.torderix.sdk.core.text.StringUtils2;
import com.torderix.update.web.JsonKeys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class JavascriptBridge {
    /**
     * Receives the JSON passed to response. It is installed through setCallback, which
     * WebViewManager.setJsCallback calls. It is invoked only on the main thread, by
     * invokeCallback, and stays null until it is set.
     */
    Functions.BooleanCallback<JSONObject> callback;

    @JavascriptInterface
    public Date qrcodeCreateDate(String userId, String cardNo) {
        logMethodWithTag("qrcodeCreateDate", "<<---IN",
            ObjectUtils.join("userId:", userId, ", cardId:", cardNo));
        // The anonymous BiMapper is built and applied at once, so it only scopes the lookup. It
        // yields the session certificate's expire time, stored here as createDate, or null when no
        // session exists for the user and card.
        Date result = new Functions.BiMapper<String, String, Date>() {

                @Override
                public Date apply(String userId, String cardNo) {
                    Date createDate = null;
                    // The returned certificate is discarded; only the call is made, before the
                    // session lookup.
                    AuthCache.getInstance().getCert(userId, cardNo);
                    QrCodeAuthChecker qrCodeAuthChecker = SdkUtils.getSession(userId, cardNo);
                    if (!ObjectUtils.isEmpty(qrCodeAuthChecker)) {
                        CertValidator certInfoValidator = new CertValidator(qrCodeAuthChecker.getCertInfo());
                        if (!ObjectUtils.isEmpty(certInfoValidator)) {
                            createDate = certInfoValidator.getCertExpireTime();
                        }
                    }

                    return createDate;
                }
            }.apply(userId, cardNo);
        logMethodWithTag("qrcodeCreateDate", "OUT--->>", "date is null?" + (result == null));
        return result;
    }

    @JavascriptInterface
    @Deprecated
    public String getUserSecret25(String secret, String token) {
        return SdkUtils.encryptParams(secret, token);
    }

    @JavascriptInterface
    public String hexStringWithBytes(String hex, String bytes) {
        logMethodWithTag("hexStringWithBytes", "<<---IN", "qrcodeData:" + hex + ", length:" + bytes);
        // Both arguments are parsed as decimal, not hex, so input such as "1A" throws
        // NumberFormatException. The parsed value and the byte count then go to
        // HexFormatter.format.
        String result = HexFormatter.format(Long.parseLong(hex), Integer.parseInt(bytes));
        logMethodWithTag("hexStringWithBytes", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public String getMD5(String key) {
        return FileUtil2.md5(key);
    }

    @JavascriptInterface
    public String getSdkVersion() {
        return "2.0.0";
    }

    @JavascriptInterface
    public String getVersion() {
        return "0200";
    }

    @JavascriptInterface
    public String QRCodCodeNo() {
        logMethodWithTag("QRCodCodeNo", "<<---IN", "-----no params---");
        String result = QrCodeUtils.randomHex(16);
        logMethodWithTag("QRCodCodeNo", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public String creatMACWithContent(String content, final String secretKey) {
        logMethodWithTag("creatMACWithContent", "<<---IN",
            ObjectUtils.join(content, ",  ", "***"));
        String result = null;
        // If content or key is null or empty, the method returns null without computing a MAC. The
        // key is shown as *** in the log.
        if (ObjectUtils.allNotEmpty(content, secretKey)) {
            result = MacUtils.createMac(content, secretKey, 0);
        }
        logMethodWithTag("creatMACWithContent", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public String getHeaderMD5() {
        // Concatenates the token and the device id before hashing. A null part contributes the
        // text "null" through string concatenation.
        return FileUtil2.md5(SessionState.getSessionToken() + SessionState.getDeviceId());
    }

    /**
     * Must be called before any response arrives, because invokeCallback dereferences the field
     * without a null check.
     */
    public void setCallback(Functions.BooleanCallback<JSONObject> callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void onFail(String message, String json) {
        // Only logs the two arguments. It changes no state and does not invoke the callback.
        logMethodWithTag("onFail", "<<---IN", ObjectUtils.join("tag:", message, ", msg:", json, ""));
        logMethodWithTag("onFail", "OUT--->>", "");
    }

    @JavascriptInterface
    public String getTerminalInfo() {
        return JsonUtils.toJson(PreferenceStore.getDeviceInfo());
    }

    @JavascriptInterface
    public String decryptFromBase64(String base64, String key) {
        // Passes the Base64 data first and the key second to Encryptor.decrypt, the same order as
        // aes128Decrypt but without its empty-input checks.
        return Encryptor.decrypt(base64, key);
    }

    @JavascriptInterface
    public String getSdkRequestHeaders(String authToken, String apiVersion,String k1) {
        // Serialises the headers built by RequestHeaders.buildSimpleHeaders to JSON for the page.
        return JsonUtils.toJson(RequestHeaders.buildSimpleHeaders(authToken,apiVersion,k1));
    }

    @JavascriptInterface
    public void onResult(final String json) {
        // Only logs the JSON. Results meant for the callback go through response instead.
        logMethodWithTag("onResult", "<<---IN", json);
    }

    @JavascriptInterface
    public String numberHexString(String hex) {
        logMethodWithTag("numberHexString", "<<---IN", hex);
        String result = new Functions.Mapper<String, String>() {
            @Override
            public String apply(String hex) {
                // Empty input gives null. Otherwise the string is read as base 16 and returned in
                // decimal, e.g. "1A" gives "26". Non-hex characters, or values above 7FFFFFFF,
                // throw NumberFormatException.
                if (StringUtils2.isEmpty(hex)) {
                    return null;
                }
                return "" + Integer.parseInt(hex, 16);
            }
        }.apply(hex);
        logMethodWithTag("numberHexString", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public String userSercetParameter(String certStr, String key) {
        logMethodWithTag("userSercetParameter", "<<---IN",
            ObjectUtils.join("certstr:", certStr, ", key:" + key));
        String result = "";
        // An empty cert string or an empty key returns "" without parsing anything.
        if (ObjectUtils.isEmpty(certStr) || !ObjectUtils.isNotEmpty(key)) {
            logMethodWithTag("userSercetParameter", "OUT--->>", "");
        } else {
            CertInfo cert = null;
            // Malformed JSON and a null parse result both return "", each with its own log line.
            try {
                cert = JsonUtils.fromJson(certStr, CertInfo.class);
            } catch (JsonSyntaxException e) {
                logMethodWithTag("userSercetParameter", "OUT--->>", "JsonSyntaxException");
                return "";
            }
            if (cert == null) {
                logMethodWithTag("userSercetParameter", "OUT--->>", "");
                return "";
            }
            // certData is itself parsed as a JSON object, and the value under key is read from it.
            // A missing key or non-JSON certData throws JSONException, which is printed and leaves
            // result as "".
            String userSecretParam = cert.getCertData();
            try {
                result = new JSONObject(userSecretParam).getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            logMethodWithTag("userSercetParameter", "OUT--->>", result);
        }
        return result;
    }

    @JavascriptInterface
    public String aes128Decrypt(String key, String data) {
        logMethodWithTag("aes128Decrypt", "<<---IN", data);
        String decrypt = null;
        // Returns null unless both key and data are non-empty. Only whether the result is null is
        // logged, not the decrypted text.
        if (ObjectUtils.allNotEmpty(key, data)) {
            decrypt = Encryptor.decrypt(data, key);
        }
        logMethodWithTag("aes128Decrypt", "OUT--->>", "decrypt is null?" + (decrypt == null));
        return decrypt;
    }

    @JavascriptInterface
    public String CRC16(String param) {
        logMethodWithTag("CRC16", "<<---IN", param);
        String result = null;
        if (ObjectUtils.isNotEmpty(param)) {
            // getBytes uses the platform default charset, which is UTF-8 on Android, so each
            // non-ASCII character adds several bytes to the checksum input.
            result = Crc16Utils.calculate(param.getBytes());
        }
        logMethodWithTag("CRC16", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public String base64StrToHexCharCode(String c) {
        String utf8String = null;
        logMethodWithTag("base64StrToHexCharCode", "<<---IN", c);
        // Empty or null input gives null. Otherwise the Base64 text is decoded with NO_WRAP and
        // the resulting bytes are rendered as hex by Codec.
        if (StringUtils2.isEmpty(c)) {
            logMethodWithTag("base64StrToHexCharCode", "OUT--->>", null);
        } else {
            utf8String = Codec.toHexString(Base64Codec.decode(c, Base64.NO_WRAP));
            logMethodWithTag("base64StrToHexCharCode", "OUT--->>", utf8String);
        }
        return utf8String;
    }

    @JavascriptInterface
    public String getRandomNumbers() {
        return SignParams.generateSequence();
    }

    @JavascriptInterface
    public String sign(String userId, String userSecret, String base64ForSign,
                       String data, String data2) {
        // the private key is masked so it never reaches the log
        logMethodWithTag("sign", "<<---IN",
            ObjectUtils.join("userId:", userId, ", signType:", userSecret, ", signMessage:",
                base64ForSign, ", userPrivateKey:", "***", ", userPublicKey:", data2, ""));
        // The arguments reach QrCodeUtils.signPayload in a different order from the parameter
        // list: userSecret first, then userId.
        String signature = QrCodeUtils.signPayload(userSecret, userId, base64ForSign, data, data2);
        logMethodWithTag("sign", "OUT--->>", signature);
        return signature;
    }

    @JavascriptInterface
    public String codeExpiresIn(String certStr) {
        logMethodWithTag("codeExpiresIn", "<<---IN", certStr);
        // The mapper ignores its argument s and reads the captured certStr directly. Empty input
        // or a null parse returns null. Otherwise the CertValidator time offset is returned as a
        // decimal string.
        String result = new Functions.Mapper<String, String>() {
            @Override
            public String apply(String s) {
                String time = null;
                if (!ObjectUtils.isNotEmpty(certStr)) {
                    return time;
                }
                CertInfo cert = JsonUtils.fromJson(certStr, CertInfo.class);

                if (ObjectUtils.isEmpty(cert)) {
                    return time;
                }
                CertValidator certSession = new CertValidator(cert);
                time = "" + certSession.getTimeOffset();
                return time;
            }
        }.apply(certStr);
        logMethodWithTag("codeExpiresIn", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public void logWithTagLog(String flag, String log) {
        // The flag argument is ignored. Only the log text is written, prefixed with "jslog:".
        logInfo("jslog:  " + log);
    }

    @JavascriptInterface
    public String base64FromAESEncrypt(String param1, String param2) {
        // Passes both arguments in order to Encryptor.encrypt and Base64-encodes the result
        // without line breaks. toURLEncodedWithBase64FromAESEncrypt and getApiKey build on this
        // method.
        return Base64Codec.encode(Encryptor.encrypt(param1, param2), Base64.NO_WRAP);
    }

    @JavascriptInterface
    public void writeLogToNative(String tag, String message) {
        logMethod("writeLogToNative", ObjectUtils.join("level:", tag, ", msg:", message));
        if (!TextUtils.isEmpty(tag) && TextUtils.isEmpty(message)) {
        }
    }

    @JavascriptInterface
    public void saveSecureH5Data(String key, String data) {
        // Stores the value under key in PreferenceStore. getSecureH5Data reads it back with the
        // same key.
        PreferenceStore.saveRawValue(key, data);
    }

    @JavascriptInterface
    public String decodeEncryptJsStr(String param) {
        return SdkUtils.decryptKey(param);
    }

    @JavascriptInterface
    public long timestampFrom2017(Date date) {
        logMethodWithTag("timestampFrom2017", "<<---IN",
            "[param : date] is null?" + (date == null));
        long result = 0L;
        // A null date gives 0 rather than an exception. Otherwise SdkUtils.toRelativeSeconds
        // supplies the count.
        if (!ObjectUtils.isEmpty(date)) {
            result = SdkUtils.toRelativeSeconds(date);
        }

        logMethodWithTag("timestampFrom2017", "OUT--->>", Long.toString(result));
        return result;
    }

    @JavascriptInterface
    public String genSequence() {
        return TimestampUtils.generateRequestId();
    }

    @JavascriptInterface
    public String getAppId() {
        return SessionState.getServiceScope();
    }

    @JavascriptInterface
    public String getApiKey(String key) {
        // Encrypts the stored app version with the supplied key, then Base64-encodes and
        // URL-encodes it via toURLEncodedWithBase64FromAESEncrypt.
        return toURLEncodedWithBase64FromAESEncrypt(SessionState.getAppVersion(), key);
    }

    @JavascriptInterface
    public String getSecureH5Data(String key) {
        return PreferenceStore.getValue(key);
    }

    @JavascriptInterface
    public String getUserDataLenHex(String value) {
        logMethodWithTag("getUserDataLenHex", "<<---IN", value);
        String result =
            new Functions.Mapper<String, String>() {
                @Override
                public String apply(String s) {
                    // Returns the byte count of a hex string. The length is halved with integer
                    // division, so "A1B2C3" gives 3 and an odd length such as 5 gives 2; the count
                    // is then formatted into 1 byte by HexFormatter.
                    if (StringUtils2.isEmpty(s)) {
                        return null;
                    }
                    return HexFormatter.format(s.length() / 2, 1);
                }
            }.apply(value);
        logMethodWithTag("getUserDataLenHex", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public String getPlatFormPublicKey() {
        // Returns SessionState's city id value. rsaEncryptByPublicKey uses the same value as its
        // key argument.
        return SessionState.getCityId();
    }

    @JavascriptInterface
    public String getTravelUrl() {
        return SessionState.getTravelDomain();
    }

    @JavascriptInterface
    public String getSignType() {
        // Returns the stored user id. signByPrivateKey and verifyCer pass the same value as their
        // last argument.
        return SessionState.getUserId();
    }

    @JavascriptInterface
    public String base64Encoded(String c) {
        logMethodWithTag("base64Encoded", "<<---IN", c);
        // Converts the input to bytes with Codec.toBytes, then Base64-encodes them without line
        // breaks.
        String result = Base64.encodeToString(Codec.toBytes(c), Base64.NO_WRAP);
        logMethodWithTag("base64Encoded", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public String onAppAuth(final String userId, final String cardId, final String serviceScope,
                            final String s) {
        // Blocks the bridge thread until the registered CityCallback answers through
        // appAuthCallback. The latch has no timeout, so a callback that never calls onResult keeps
        // this call waiting indefinitely.
        final CountDownLatch latch = new CountDownLatch(1);
        // The callback fills this map before countDown. The countDown/await pairing makes those
        // writes visible to this thread once await returns.
        final Map map = new HashMap();
        AppAuthCallback appAuthCallback = new AppAuthCallback() {
            @Override
            public void onResult(String authStr, String signature, String signType) {
                map.put("authStr", authStr);
                map.put("signature", signature);
                map.put("signType", signType);
                latch.countDown();
            }
        };
        CityCallback cityCallback = AppAuthManager.getInstance().getCallback();
        String result;
        // With no registered CityCallback, the method returns null at once, without waiting.
        if (ObjectUtils.isEmpty(cityCallback)) {
            result = null;
        } else {
            cityCallback.onSessionResult(userId, cardId, serviceScope, s, appAuthCallback);
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            result = JsonUtils.toJson(map);
        }
        return result;
    }

    @JavascriptInterface
    public void getQrCodeByQrCodeAuth(String userId, String cardId, String serviceScope,
                                      String publicKey, String createDate, String certInfoStr, final String jsonCallback, final String failJsonCallback) {
        final Map params = new HashMap();
        // Every outcome shares params. isSuccess starts as "false" and is switched to "true" only
        // in onData.
        params.put(JsonKeys.isSuccess, Boolean.toString(false));
        // Inputs are checked in a fixed order: userId, cardId, serviceScope, certInfoStr. Only the
        // first empty one is reported, always with code 9999. publicKey and createDate are not
        // checked.
        if (TextUtils.isEmpty(userId)) {
            params.put(JsonKeys.errorCode, "9999");
            params.put(JsonKeys.errorMsg, "userId为空");
            WebViewManager.getInstance().callJs(failJsonCallback, JsonUtils.toJson(params));

        } else if (TextUtils.isEmpty(cardId)) {
            params.put(JsonKeys.errorCode, "9999");
            params.put(JsonKeys.errorMsg, "cardId为空");
            WebViewManager.getInstance().callJs(failJsonCallback, JsonUtils.toJson(params));
        } else if (TextUtils.isEmpty(serviceScope)) {
            params.put(JsonKeys.errorCode, "9999");
            params.put(JsonKeys.errorMsg, "serviceScope为空");
            WebViewManager.getInstance().callJs(failJsonCallback, JsonUtils.toJson(params));
        } else if (TextUtils.isEmpty(certInfoStr)) {
            params.put(JsonKeys.errorCode, "9999");
            params.put(JsonKeys.errorMsg, "CertInfo为空");
            WebViewManager.getInstance().callJs(failJsonCallback, JsonUtils.toJson(params));
        } else {
            CertInfo certInfo = JsonUtils.fromJson(certInfoStr, CertInfo.class);
            if (ObjectUtils.isEmpty(certInfo)) {
                params.put(JsonKeys.errorCode, "9999");
                params.put(JsonKeys.errorMsg, "CertInfoObj为空");

                WebViewManager.getInstance().callJs(failJsonCallback, JsonUtils.toJson(params));
            } else {
                // The request number is a fixed prefix followed by SignParams.generateSequence.
                String reqNo = "DynamicJavascriptInterfaceImpl" + SignParams.generateSequence();
                // Results arrive asynchronously through DataCallback. Each path writes into params
                // and calls the page by function name through WebViewManager.callJs:
                // failJsonCallback on failure, jsonCallback on success.
                QrCodeController.getInstance()
                    .generateOfflineCode(userId, cardId, serviceScope, createDate, publicKey,
                        certInfo, null, new DataCallback() {

                            @Override
                            public void onFailure(String errorCode, String userMsg) {
                                params.put(JsonKeys.errorCode, errorCode);
                                params.put(JsonKeys.errorMsg, userMsg);
                                WebViewManager.getInstance().callJs(failJsonCallback, JsonUtils.toJson(params));
                            }

                            @Override
                            public void onData(QrCodeData qrCodeData) {
                                params.put(JsonKeys.isSuccess, Boolean.toString(true));
                                // The QR data is serialised to a JSON string and stored as a
                                // string value inside params, so the page receives it encoded
                                // twice.
                                params.put(JsonKeys.result, JsonUtils.toJson(qrCodeData));
                                WebViewManager.getInstance().callJs(jsonCallback, JsonUtils.toJson(params));
                            }
                        }, reqNo);
            }
        }
    }

    @JavascriptInterface
    public String rsaEncryptByPublicKey(String key) {
        // Uses SessionState's city id value as the RSA key argument, whereas rsaEncryptByKey takes
        // the key from the caller.
        return RsaUtils.encryptRsa(key, SessionState.getCityId());
    }

    @JavascriptInterface
    public String rsaEncryptByKey(String key, String publicKey) {
        return RsaUtils.encryptRsa(key, publicKey);
    }

    @JavascriptInterface
    public String strToHexCharCode(String c) {
        logMethodWithTag("strToHexCharCode", "<<---IN", "");
        String result = Codec.toHexString(c);
        logMethodWithTag("strToHexCharCode", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public String signByPrivateKey(String plainText, String privateKey) {
        // Passes the stored user id as the third argument of SdkUtils.signData. verifyCer does the
        // same for verification.
        return SdkUtils.signData(plainText, privateKey, SessionState.getUserId());
    }

    @JavascriptInterface
    public String toURLEncodedWithBase64FromAESEncrypt(String key, String val) {
        return SignParams.toURLEncoded(base64FromAESEncrypt(key, val));
    }

    @JavascriptInterface
    public String qrCodeCreateTime(String userId, String cardId, int expireTime) {
        logMethodWithTag("qrCodeCreateTime", "<<---IN",
            ObjectUtils.join("userId:", userId, ", cardId:", cardId, ", bytes:", expireTime + "",
                ""));
        // Reuses qrcodeCreateDate; the expireTime argument is only logged. A missing date returns
        // null before the OUT log line is written.
        Date date = qrcodeCreateDate(userId, cardId);
        if (ObjectUtils.isEmpty(date)) {
            return null;
        }
        // SdkUtils turns the date into relative seconds, and HexFormatter formats that count into
        // 4 bytes.
        String result = HexFormatter.format(SdkUtils.toRelativeSeconds(date), 4);
        logMethodWithTag("qrCodeCreateTime", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public String currentTime(String timeFormat) {
        logMethodWithTag("currentTime", "<<---IN", timeFormat);
        // A null or empty format falls back to the default pattern. An invalid pattern makes
        // SimpleDateFormat throw IllegalArgumentException. Formatting uses the device's default
        // locale and time zone.
        if (StringUtils2.isEmpty(timeFormat)) {
            timeFormat = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        String time = format.format(new Date());
        logMethodWithTag("currentTime", "OUT--->>", time);
        return time;
    }

    @JavascriptInterface
    public String stringToHex(String value) {
        logMethodWithTag("stringToHex", "<<---IN", value);
        String result = value;
        logMethodWithTag("stringToHex", "OUT--->>", result);
        return result;
    }

    @JavascriptInterface
    public void response(final String result) {
        // Unparseable input leaves json null, and that null is still delivered to the callback.
        JSONObject json = null;
        try {
            json = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final JSONObject finalJSONObject = json;
        // The callback always runs on the main thread, not on the bridge thread that called
        // response.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                invokeCallback(finalJSONObject);
            }
        });
    }

    @JavascriptInterface
    public String protogenesisRequest(String url, String headersJson, String requestBody) {
        Map<String, String> headers;
        // Blank header JSON gives an empty map. Otherwise the JSON is parsed as a string-to-string
        // map.
        if (ObjectUtils.isBlank(headersJson)) {
            headers = new HashMap<>();
        } else {
            headers = (Map<String, String>) JsonUtils.
                    fromJson(headersJson, new TypeToken<Map<String, String>>() {
                    }.getType());
        }
        // Blocks the bridge thread until Volley reports success or failure. Volley delivers
        // responses on the main thread by default, so the wait depends on being called off the
        // main thread; JavascriptInterface methods run on a WebView background thread.
        final CountDownLatch latch = new CountDownLatch(1);
        // The one-element array lets the listener lambdas write the result, and the latch makes
        // that write visible after await.
        final String[] result = new String[]{null};
        Request request = VariantRequest
                .create(url, headers, requestBody,
                        data -> setResult(result, latch, data),
                        e -> setResult(result, latch, e));
        ClientHolder.getInstance().getClient(AppContext.getInstance().getApplicationContext())
                .add(request);
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // An interrupted wait returns whatever the slot holds, which is null if nothing has
        // arrived.
        return result[0];
    }

    @JavascriptInterface
    public boolean verifyCer(String data, String secret, String value) {
        return SdkUtils.verifySignatureWithType(data, secret, value, SessionState.getUserId());
    }

    @JavascriptInterface
    public void bwtTestPing() {
    }

    private void invokeCallback(JSONObject result) {
        callback.accept(result);
    }

    private static void setResult(String[] result, CountDownLatch latch, Object data) {
        result[0] = JsonUtils.toJson(data);
        latch.countDown();
    }

    /**
     * The error lambda's argument has the static type VolleyError, so Java picks this more
     * specific overload. Both overloads serialise their argument and release the latch.
     */
    private static void setResult(String[] result, CountDownLatch latch, VolleyError e) {
        result[0] = JsonUtils.toJson(e);
        latch.countDown();
    }

    /**
     * Every bridge log line passes through here, gets a fixed prefix and goes to
     * SdkUtils.logDebug.
     */
    private static void logInfo(String message) {
        SdkUtils.logDebug("BwtJavascriptInterfaceImpl: " + message);
    }

    private static void logMethod(String methodSignature, String message) {
        logInfo(String.format("[method:%s]:%s", methodSignature, message));
    }

    /**
     * Example: logMethodWithTag("CRC16", "<<---IN", "ab") logs "BwtJavascriptInterfaceImpl:
     * [method:CRC16,vectorTag:<<---IN]--> ab".
     */
    private static void logMethodWithTag(String methodSignature, String tag, String message) {
        logInfo(String.format("[method:%s,vectorTag:%s]--> %s",
                        methodSignature, tag, message));
    }


}
