/*
 * Sends a request whose reply is never parsed into a model class: the raw body text and the
 * response headers, serialized to JSON, are wrapped in a ResponseModel marked successful. create
 * fills in four fixed headers when the given map is empty, logs the call, and sets a
 * single-attempt, ten-second retry policy. The class uses raw generic types, so listeners receive
 * the ResponseModel as an untyped object.
 */
package com.torderix.net.request2;

import com.torderix.sdk.qrcode.model.ResponseModel;
import com.android.volley.Response;
import com.android.volley.Request;
import com.android.volley.NetworkResponse;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.torderix.sdk.qrcode.net.toolbox.BaseRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class VariantRequest extends BaseRequest {

    private Map<String, String> headers;

    private VariantRequest(String url, Map<String, String> headers, String requestBody,
                           Response.Listener listener, Response.ErrorListener errorListener) {
        super(1, url, requestBody, listener, errorListener);
        this.headers = headers;
    }

    public static final Request create(String url, Map<String, String> headers, String requestBody,
                                              Response.Listener listener, Response.ErrorListener errorListener) {
        // Only an empty map gets the four fixed entries; a map with any entry is sent as given.
        if (ObjectUtils.isEmpty(headers)) {
            headers.put("VERSIONHEADER", "SYX1.4.1");
            headers.put("COMMITID", "6b15231a");
            headers.put("language", "zh");
            headers.put("buildTimeStamp", "20191209-170209");
        }

        log("\n-------->>>: \n" + url);
        if (ObjectUtils.hasText(url) && !url.contains("appsdk/log/upload")) {
            log("reqestBody: " + requestBody);
        }
        log("headers:    " + JsonUtils.toJson(headers));
        log("");

        Request request = new VariantRequest(url, headers, requestBody, listener,
                errorListener);
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1.0f));

        return request;
    }

    private static void log(String message) {
        SdkUtils.logDebug(" {BWTRequestVariant} " + message);
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        ResponseModel model = new ResponseModel();
        Response result;

        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // Success is set for any reply whose bytes decode; the body is not inspected, so error
            // payloads also arrive as successful models.
            model.setSuccess(true);
            model.setBody(json);
            model.setHeaders(JsonUtils.toJson(response.headers));

            log("<<<--------: " + json);

            result = Response.success(model, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            result = Response.error(new ParseError(e));
        }

        return result;
    }// -- parseNetworkResponse() ends

    @Override
    public Map<String, String> getHeaders() {
        // A non-null map passed to create fully replaces the base headers.
        return this.headers == null ? super.getHeaders() : this.headers;
    }

}// -- VariantRequest ends
