package com.torderix.net.request2;

import com.torderix.sdk.qrcode.model.ResponseModel;
import com.torderix.sdk.qrcode.net.Callbacks;
import com.torderix.sdk.qrcode.net.NetworkRequest;
import com.torderix.sdk.qrcode.net.NetworkResponse;
import com.torderix.sdk.qrcode.net.RetryPolicy;
import com.torderix.sdk.qrcode.net.WrappedError;
import com.torderix.sdk.qrcode.net.toolbox.BaseRequest;
import com.torderix.sdk.qrcode.net.toolbox.HeaderParser;
import com.torderix.qrcode.support.JsonUtils;
import com.torderix.qrcode.support.ObjectUtils;
import com.torderix.qrcode.support.SdkUtils;
import com.torderix.sdk.qrcode.support.json.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Raw-type request that does not parse the body into a model. It hands back the body text and the
 * headers, serialized as JSON, inside a ResponseModel.
 */
public class VariantRequest extends BaseRequest {

    private Map<String, String> headers;

    private VariantRequest(String url, Map<String, String> headers, String requestBody,
                           Callbacks.SuccessListener listener, Callbacks.ErrorListener errorListener) {
        super(1, url, requestBody, listener, errorListener);
        this.headers = headers;
    }

    public static final NetworkRequest create(String url, Map<String, String> headers, String requestBody,
                                              Callbacks.SuccessListener listener, Callbacks.ErrorListener errorListener) {
        // The defaults are added only when the map is empty. A null map would throw here unless
        // isEmpty treats null as empty, so callers should pass a mutable, non-null map.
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

        NetworkRequest request = new VariantRequest(url, headers, requestBody, listener,
                errorListener);
        // Same policy as CheckedRequest: a 10 second timeout with no retries.
        request.setRetryPolicy(new RetryPolicy(10 * 1000, 0, 1.0f));

        return request;
    }

    private static void log(String message) {
        SdkUtils.logDebug(" {BWTRequestVariant} " + message);
    }

    @Override
    protected Callbacks parseNetworkResponse(NetworkResponse response) {
        ResponseModel model = new ResponseModel();
        Callbacks result;

        try {
            String json = new String(response.data, HeaderParser.parseCharset(response.headers));
            // Success here only means the bytes were decoded; it says nothing about whether the
            // server reported success inside the body.
            model.setSuccess(true);
            model.setBody(json);
            model.setHeaders(JsonUtils.toJson(response.headers));

            log("<<<--------: " + json);

            result = Callbacks.success(model, HeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Callbacks.error(new WrappedError(e));
        } catch (JsonSyntaxException e) {
            result = Callbacks.error(new WrappedError(e));
        }

        return result;
    }// -- parseNetworkResponse() ends

    @Override
    public Map<String, String> getHeaders() {
        // A null map falls back to the defaults; otherwise the caller's map is used as given.
        return this.headers == null ? super.getHeaders() : this.headers;
    }

}// -- VariantRequest ends
