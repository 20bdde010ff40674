// Stand-in for the ride-code SDK's base request (outside code): a Volley JsonRequest whose default
// headers are a fresh mutable map.
package com.torderix.sdk.qrcode.net.toolbox;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest<T> extends JsonRequest<T> {

    public BaseRequest(int method, String url, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }
}
