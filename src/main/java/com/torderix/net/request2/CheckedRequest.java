/*
 * Builds Volley requests whose JSON reply can be checked against a signature before it is parsed
 * into a class the caller picks. The static create method logs the outgoing call, builds the
 * request and sets its retry policy. Later, parseNetworkResponse decodes the body, optionally
 * verifies it with signKey, and turns each handled failure into an ApiException error result.
 * Headers given at creation replace the base-class headers when they are non-null.
 */
package com.torderix.net.request2;

import com.android.volley.Response;
import com.android.volley.Request;
import com.android.volley.NetworkResponse;
import com.android.volley.DefaultRetryPolicy;
import com.torderix.sdk.qrcode.net.toolbox.BaseRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.sdk.qrcode.support.SignatureChecker;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class CheckedRequest<T> extends BaseRequest<T> {

    private final Class<T> responseType;
    private final boolean checkSign;
    private final String signKey;
    private Map<String, String> headers;

    private CheckedRequest(String url, Class<T> clazz, Map<String, String> headers, String requestBody,
                           Response.Listener<T> listener, Response.ErrorListener errorListener,
                           boolean checkSign, String signKey) {
        super(1, url, requestBody, listener, errorListener);
        this.checkSign = checkSign;
        this.signKey = signKey;
        this.responseType = clazz;
        this.headers = headers;
    }

    public static final <R> Request<R> create(String url, Class<R> clazz, Map<String, String> headers, String requestBody,
                                                     Response.Listener<R> listener, Response.ErrorListener errorListener,
                                                     boolean checkSign, String signKey) {
        log("\n-------->>>: \n" + url);
        // Request bodies are logged except for URLs containing the log-upload path; a null or
        // blank URL also skips the body line.
        if (ObjectUtils.hasText(url) && !url.contains("appsdk/log/upload")) {
            log("reqestBody: " + requestBody);
        }
        log("headers:    " + JsonUtils.toJson(headers));
        log("");

        Request<R> request = new CheckedRequest<>(url, clazz, headers, requestBody, listener,
                errorListener, checkSign, signKey);
        // Sets a ten-second timeout with zero retries, so each request is sent once and the 1.0
        // backoff multiplier never comes into play.
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1.0f));

        return request;
    }

    private static void log(String message) {
        SdkUtils.logDebug(" {BWTRequest} " + message);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;

        try {
            // The body is decoded before the signature check so it can be logged on both outcomes;
            // verification itself runs on the raw bytes and headers, not on this string.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            if (checkSign && !SignatureChecker.verify(response.headers, response.data, signKey)) {
                log("\n<<<--------: check failed\n" + json);
                // Thrown here and caught just below, so a failed check reaches the error listener
                // with code 0002 instead of a parsed object.
                throw new ApiException("0002", "验签失败 !");
            }

            log("\n<<<--------: check success\n" + json);

            result = Response.success(JsonUtils.fromJson(json, responseType),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (ApiException e) {
            log("parseNetworkResponse1: " + e.getMessage());
            result = Response.error(e);
        } catch (UnsupportedEncodingException e) {
            log("parseNetworkResponse2: " + e.getMessage());
            result = Response.error(new ApiException("9999", "本地数据解析失败", "LUnsupportedEncodingException"));
        } catch (JsonSyntaxException e) {
            log("parseNetworkResponse3: " + e.getMessage());
            result = Response.error(new ApiException("9999", "本地数据解析失败", "JsonSyntaxException"));
        }

        return result;
    }// -- parseNetworkResponse() ends

    @Override
    public Map<String, String> getHeaders() {
        // A non-null map from create is used as the whole header set; base headers are not merged
        // in.
        return this.headers == null ? super.getHeaders() : this.headers;
    }

}// -- CheckedRequest<T> ends
