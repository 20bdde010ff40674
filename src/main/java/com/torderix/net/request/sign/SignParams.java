/*
 * Produces the signing fields that RequestBuilder merges into its headers. buildSignedParams fills
 * a sign-source template with app id, version, message, random, timestamp, nonce and request id.
 * It signs that string with an injected function, a key and SessionState.getUserId(), and returns
 * the fields plus the signature. Each template variant is paired with a matching random setter in
 * RequestBuilder, so the random entry is present or absent in both the signed string and the
 * headers. buildSignedMap instead takes its timestamp, nonce and random from
 * SdkUtils.createRequest.
 */
package com.torderix.net.request.sign;

import android.text.TextUtils;

import com.torderix.sdk.core.function.Functions.ErrorCallback;
import com.torderix.sdk.core.function.Functions.SevenArgFunction;
import com.torderix.sdk.core.function.Functions.TriFunction;
import com.torderix.a.a.storage.SessionState;
import com.torderix.qrcode.model.RequestSign;
import com.torderix.qrcode.support.log.Logger2;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SignParams {

    /**
     * Leaves the header out for null or empty text, matching buildSignSource, which drops
     * "&random=" in that case.
     */
    public static void putRandom(Map<String, String> headers, String plaintext) {
        if (!TextUtils.isEmpty(plaintext)) {
            headers.put("random", plaintext);
        }
    }

    /**
     * Always writes the key, using "" for empty input, matching buildPlainSignSource, which always
     * emits "&random=".
     */
    public static void putRandomOrEmpty(Map<String, String> headers, String plaintext) {
        headers.put("random", ObjectUtils.isEmpty(plaintext) ? "" : plaintext);
    }

    /**
     * Null input, empty input and an encoding exception all return "". Otherwise the text is
     * form-encoded as UTF-8, so "a b&c" gives "a+b%26c".
     */
    public static String toURLEncoded(String text) {
        if (text == null || text.equals("")) {
            return "";
        }
        try {
            return URLEncoder.encode(new String(text.getBytes(), "UTF-8"), "UTF-8");
        } catch (Exception e) {
            Logger2.log("toURLEncoded error:" + e.getMessage());
            return "";
        }
    }

    /**
     * Both strings format one captured instant, so they always agree. buildSignedParams reads only
     * index 0, the 17-digit form.
     */
    public static String[] generateTimestamps() {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        Date now = new Date(System.currentTimeMillis());
        return new String[]{format1.format(now), format2.format(now)};
    }

    /**
     * 17 timestamp digits plus 3 random digits give a 20-character string; buildSignedParams sends
     * it as the nonce.
     */
    public static String generateSequence() {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(System.currentTimeMillis()));
        String digits = "0123456789";
        StringBuilder sb = new StringBuilder();
        sb.append(timestamp);
        for (int i = 0; i < 3; i++) sb.append(digits.charAt((int) (Math.random() * digits.length())));
        return sb.toString();
    }

    /**
     * Eight digits from 0 to 9. The index never reaches 10 because Math.random returns less than
     * 1.0.
     */
    public static String generateNonce() {
        String digits = "0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) sb.append(digits.charAt((int) (Math.random() * digits.length())));
        return sb.toString();
    }

    /**
     * Keys appear in fixed alphabetical order and values are not encoded. random is dropped when
     * empty, so a, m, n, s, t, v give
     * "appid=a&message=m&nonce=n&sequence=s&timestamp=t&version=v".
     */
    public static String buildSignSource(String appId, String version, String random, String message, String timestamp, String nonce, String sequence) {
        return "appid=" +
                appId +
                "&message=" +
                message +
                "&nonce=" +
                nonce +
                (TextUtils.isEmpty(random) ? "" : "&random=" + random) +
                "&sequence=" +
                sequence +
                "&timestamp=" +
                timestamp +
                "&version=" +
                version;
    }

    /**
     * Same order, but "&random=" is always present, so an empty random yields
     * "…&nonce=n&random=&sequence=…" and a different signature than buildSignSource.
     */
    public static String buildPlainSignSource(String appId, String version, String random, String message, String timestamp, String nonce, String sequence) {
        return "appid=" +
                appId +
                "&message=" +
                message +
                "&nonce=" +
                nonce +
                "&random=" +
                (ObjectUtils.isEmpty(random) ? "" : random) +
                "&sequence=" +
                sequence +
                "&timestamp=" +
                timestamp +
                "&version=" +
                version;
    }

    /**
     * seckey serves as the random value in the template and in randomSetter, message is the
     * message field, and privateKey is the key given to encryptMethod. A null message is signed as
     * "". Timestamp, nonce and sequence are generated once and reused in the signed string and the
     * headers, so they match exactly.
     */
    public static Map<String, String> buildSignedParams(TriFunction<String, String, String, String> encryptMethod, String appId, String version, String message, String privateKey, String seckey, SevenArgFunction<String, String, String, String, String, String, String, String> sign, ErrorCallback<Map<String, String>, String> randomSetter) {
        Logger2.log("-->sign key: ***");
        String message_ = message == null ? "" : message;
        String[] timestamps = SignParams.generateTimestamps();
        String nonce = SignParams.generateSequence();
        String transId_ = TimestampUtils.generateRequestId();

        String signature = encryptMethod.apply(sign.apply(appId, version, seckey, message_, timestamps[0], nonce, transId_), privateKey, SessionState.getUserId());
        Map<String, String> headers = new HashMap<>();
        headers.put("appId", appId);
        headers.put("nonce", nonce);

        headers.put("timestamp", timestamps[0]);
        headers.put("version", version);
        headers.put("sequence", transId_);
        randomSetter.accept(headers, seckey);
        // signtype carries the same SessionState.getUserId() value that was passed to
        // encryptMethod.
        headers.put("signtype", SessionState.getUserId());
        headers.put("signature", signature);
        return headers;
    }

    /**
     * Signs with SdkUtils::signData, and the key is masked in the log line.
     */
    public static Map<String, String> buildPrivateSignedParams(String appId, String version, String message, String privateKey, String data, SevenArgFunction<String, String, String, String, String, String, String, String> plainSignSource, ErrorCallback<Map<String, String>, String> randomSetter) {
        Logger2.log("-->sign privateKey: ***");
        return buildSignedParams(SdkUtils::signData, appId, version, message, privateKey, data, plainSignSource, randomSetter);
    }

    /**
     * Only createRequest uses appSecret. token is stored verbatim as the signature and
     * serviceScope as the sequence, and nothing is signed inside this method.
     */
    public static Map<String, String> buildSignedMap(String appKey, String appSecret, String token, String sdkVersion, String serviceScope) {
        Map<String, String> signedMap = new HashMap<>();
        RequestSign requestSign = SdkUtils.createRequest(appSecret);
        String timestamp = requestSign.getTimestamp();
        String nonce = requestSign.getNonce();

        signedMap.put("appid", appKey);
        signedMap.put("nonce", nonce);
        signedMap.put("timestamp", timestamp);
        signedMap.put("version", sdkVersion);
        signedMap.put("sequence", serviceScope);
        signedMap.put("random", requestSign.getRandom());
        signedMap.put("signtype", SessionState.getUserId());
        signedMap.put("signature", token);
        return signedMap;
    }

    /**
     * Same flow as the private variant, but signs with SdkUtils::encryptWithDefaultKey and writes
     * the key value to the log as given.
     */
    public static Map<String, String> buildPublicSignedParams(String appId, String version, String message, String publicKey, String data, SevenArgFunction<String, String, String, String, String, String, String, String> sign, ErrorCallback<Map<String, String>, String> randomSetter) {
        Logger2.log("-->sign PublicKey: " + publicKey);
        return buildSignedParams(SdkUtils::encryptWithDefaultKey, appId, version, message, publicKey, data, sign, randomSetter);
    }

}
