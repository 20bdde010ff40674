/*
 * Static entry points that forward to the RequestBuilder singleton, so init2 must have run before
 * any of them is called, or getInstance throws. toJsonString serializes a header map with
 * JsonUtils.
 */
package com.torderix.net.request;

import com.torderix.qrcode.support.JsonUtils;

import java.util.Map;

public abstract class RequestHeaders {

    /**
     * 传递空字符串表示不使用随机字符串
     */
    public static Map<String, String> buildJsonHeaders(String key) {
        // The empty second argument becomes the random value, which buildJsonHeaders still sends
        // as an empty random header and signs as "&random=".
        return buildJsonHeaders(key, "");

    }

    public static Map<String, String> buildJsonHeaders(String plaintext, String mark) {
        return RequestBuilder.getInstance().buildJsonHeaders(plaintext, mark);
    }

    public static Map<String, String> buildUploadHeaders(String nonce, String sequence, String md5) {
        return RequestBuilder.getInstance().buildUploadHeaders(nonce, sequence, md5);
    }

    public static Map<String, String> buildGetHeaders(String plaintext) {
        return RequestBuilder.getInstance().buildGetHeaders(plaintext);
    }

    public static Map<String, String> buildPublicKeyHeaders(String plaintext, String mark) {
        return RequestBuilder.getInstance().buildPublicKeyHeaders(plaintext, mark);
    }

    /**
     * Arguments are passed by position: message feeds SdkUtils.createRequest, timestamp becomes
     * the signature header, and signature becomes the sequence header in
     * SignParams.buildSignedMap.
     */
    public static Map<String, String> buildSimpleHeaders(String message, String timestamp, String signature) {
        return RequestBuilder.getInstance().buildSimpleHeaders(message, timestamp, signature);
    }

    public static Map<String, String> buildEncryptedHeaders(String plaintext, String mark) {
        return RequestBuilder.getInstance().buildEncryptedHeaders(plaintext, mark);
    }

    /**
     * A null map yields the literal "{}" without calling JsonUtils.
     */
    public static String toJsonString(Map<String, String> headers) {
        return headers == null ? "{}" : JsonUtils.toJson(headers);
    }
}
